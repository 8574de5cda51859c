/*
 * Walks the user through a vendor-specific series of system settings screens by finding on-screen
 * nodes by text, view id, class name or child index, and then clicking, long-clicking or scrolling
 * them. startFlow resets the shared flags and checks overlay permission and whether the "启用收款提示音"
 * node is on screen, then leads into startFirstStep. Each numbered step sets stepIndex and either
 * opens a settings screen at once or first backs out with waitForPromptTone, then posts a task on
 * AccessibilityNodeHelper.handler. The static handle methods take the service as an argument and
 * read the screen. When a node is missing or a click fails they call handleStepError, which moves
 * on to the step after stepIndex instead of retrying. Progress and the end of a run go out as
 * broadcasts, and finishFlow relaunches BobaoSettingAty.
 */
package com.bravenex.cashier.uii.Accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Setting.BobaoSetting.BobaoSettingAty;

import app.accessibility.task.AccessibilityNodeHelper;
import app.accessibility.task.AutoStartRetryTask;
import app.accessibility.task.BobaoPowerStep;
import app.accessibility.task.BobaoStepThree;
import app.accessibility.task.BobaoStepTwo;
import app.accessibility.task.CheckboxSwitchTask;
import app.accessibility.task.ConfirmDialogClickTask;
import app.accessibility.task.ConfirmDialogStep;
import app.accessibility.task.EndFlowTask;
import app.accessibility.task.FloatingEntryRetryTask;
import app.accessibility.task.FloatingPermissionTask;
import app.accessibility.task.FloatingWindowTask;
import app.accessibility.task.HuaweiFloatingTask;
import app.accessibility.task.HuaweiPowerSaveDoneTask;
import app.accessibility.task.HuaweiPowerSaveTask;
import app.accessibility.task.LockTextCheckTask;
import app.accessibility.task.ManualSwitchClickTask;
import app.accessibility.task.MiAutoStartDoneTask;
import app.accessibility.task.MiAutoStartRetryTask;
import app.accessibility.task.MiAutoStartStep;
import app.accessibility.task.MiFirstStepTask;
import app.accessibility.task.MiFloatingAuthTask;
import app.accessibility.task.MiOverlayStep;
import app.accessibility.task.MiPowerSaveDoneTask;
import app.accessibility.task.NodeClickTask;
import app.accessibility.task.NodeMatcher;
import app.accessibility.task.OppoAutoStartDoneTask;
import app.accessibility.task.OppoAutoStartStep;
import app.accessibility.task.OppoFirstStepTask;
import app.accessibility.task.OppoPowerSaveDoneTask;
import app.accessibility.task.OppoStepThree;
import app.accessibility.task.OverlayAppRetryTask;
import app.accessibility.task.OverlayRowClickedTask;
import app.accessibility.task.OverlaySwitchClickedTask;
import app.accessibility.task.PowerManagerTask;
import app.accessibility.task.PowerModeSwitchOffTask;
import app.accessibility.task.ServiceFirstStepTask;
import app.accessibility.task.ServiceRestartTask;
import app.accessibility.task.ServiceSecondStepTask;
import app.accessibility.task.StepWatchdogTask;
import app.accessibility.task.ToggleFinishTask;
import app.accessibility.task.VivoAutoStartDoneTask;
import app.accessibility.task.VivoAutoStartRetryTask;
import app.accessibility.task.VivoBatteryStep;
import app.accessibility.task.VivoFloatingTask;
import app.accessibility.task.VivoHighCostDoneTask;
import app.accessibility.task.VivoHighCostRetryTask;
import app.accessibility.task.VivoHighCostTask;
import app.util.DeviceUtil;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The public fields are the state shared between the step methods, the static handlers and the
 * posted task objects, which all receive this service instance. Timings are derived from delay and
 * shortDelay, so changing those two fields rescales every wait in the flow.
 */
public class AccessibilityTestService extends AccessibilityService {
    private final static String TAG = "AccessibilityTestService";
    /**
     * Set in onServiceConnected and set back to null in onDestroy and onInterrupt, so a null value
     * means the service is not connected at the moment.
     */
    public static AccessibilityTestService instance = null;
    /**
     * Milliseconds, as passed to postDelayed. This is the wait after opening a screen or clicking
     * before the next look. Some waits are multiples of it: 5 times for scheduleStep, 2 times
     * after handleStartupToggles, and 3 times in checkAppStatus.
     */
    public long delay = 1000;
    /**
     * Milliseconds. This is the shorter wait, used after list scrolls, between switch clicks in
     * toggleHuaweiSwitches, and before finishFlow relaunches the settings screen.
     */
    public long shortDelay = 500;
    /**
     * A snapshot taken in startFlow of whether the "启用收款提示音" node was on screen at that moment. It
     * decides whether overlay settings open directly or only after backing out to that screen.
     */
    public boolean hasPromptTone = false;
    /**
     * scrolledDown, scrolledForAutoStart and scrolledHighCost record that a handler scrolled a
     * list before posting its retry task. startFlow clears all three at the start of each run.
     */
    public boolean scrolledDown = false;
    public boolean scrolledForAutoStart = false;
    public boolean scrolledHighCost = false;
    /**
     * 0 before the first step, 1 to 5 for the numbered steps, and 6 for the extra vivo step.
     * handleStepError switches on it to choose what runs next, and broadcastStep sends it as the
     * step extra.
     */
    public int stepIndex = 0;

    /**
     * Counts back presses within one waitForPromptTone run. It is reset when that method is called
     * with reset true and again when the count passes 10.
     */
    public int backTime = 0;
    /**
     * Set from getApplicationContext in onServiceConnected, and replaced by startFlow when that
     * method gets a non-null context. Every BobaoSettingAty opener and the app-name lookups use
     * it.
     */
    public Context appContext;

    public static String getLogTag() {
        return AccessibilityTestService.TAG;
    }

    /**
     * Looks for the app's title in the recents screen and clicks its lock_task view, but only when
     * the content description does not already contain 已锁定. A second click would toggle the lock
     * off. The next task is posted after shortDelay whether or not a lock node was found.
     */
    public static void lockHuaweiTask(AccessibilityTestService svc) {
        //华为锁定任务
        NodeMatcher textMatcher = NodeMatcher.byText(svc.appContext.getString(R.string.app_name), true);
        // The app name from resources is the label looked for on the recents screen that
        // startFifthStep opened.
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);
        // Without the title in recents there is nothing to lock, and the step fails.
        if (textInfo == null) {
            svc.handleStepError();
            return;
        }
        Logger.error(AccessibilityTestService.TAG, "makeFiveStepHW_textInfo" + textInfo.toString());
        // The search starts at the title's parent, so only a lock view inside this app's own card
        // can match. A lock view on another card cannot.
        NodeMatcher.ViewIdMatcher imageMatcher = (NodeMatcher.ViewIdMatcher) NodeMatcher.byViewId("com.android.systemui:id/lock_task");
        AccessibilityNodeInfo lockInfo = imageMatcher.findFirst(textInfo.getParent());
        if (lockInfo != null) {
            Logger.error(AccessibilityTestService.TAG, "makeFiveStepHW" + lockInfo.toString());
            if (!lockInfo.getContentDescription().toString().contains("已锁定"))
                AccessibilityNodeHelper.click(lockInfo);
        }
        AccessibilityNodeHelper.handler.postDelayed(new EndFlowTask(svc), svc.shortDelay);
    }

    /**
     * Runs on the recents screen for Xiaomi and long-presses the app title there.
     * LockTextCheckTask is queued only when a title is found and the long click reports success. A
     * missing title does not call handleStepError.
     */
    public static void checkAppStatus(AccessibilityTestService svc) {
        NodeMatcher textMatcher = NodeMatcher.byText(svc.appContext.getString(R.string.app_name), true);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);
        if (textInfo != null) {
            boolean ret = AccessibilityNodeHelper.longClick(textInfo);
            if (ret) {
                AccessibilityNodeHelper.handler.postDelayed(new LockTextCheckTask(svc), svc.delay);
            }
        }
        // This is posted whether or not the LockTextCheckTask was posted, so both can run. It fires
        // after 3 times delay plus 3 times shortDelay, which is 4500 ms with the defaults.
        AccessibilityNodeHelper.handler.postDelayed(new EndFlowTask(svc), svc.delay * 3 + svc.shortDelay * 3);
    }

    /**
     * A static route into handleStepError. The step that follows is chosen from svc.stepIndex at
     * the moment of the call.
     */
    public static void reportStepError(AccessibilityTestService svc) {
        svc.handleStepError();
    }

    public static void logMessage(AccessibilityTestService svc, String message) {
        Logger.error(AccessibilityTestService.TAG, message);
    }

    /**
     * Tries to open the "悬浮窗" entry. If it is not visible, the method scrolls android:id/list once
     * and posts FloatingEntryRetryTask to look again.
     */
    public static void handleFloatingWindow(AccessibilityTestService svc) {
        NodeMatcher matcher = NodeMatcher.byText("悬浮窗", false);
        AccessibilityNodeInfo info = AccessibilityNodeHelper.getInstance().find(matcher);
        if (info != null) {
            boolean ret = AccessibilityNodeHelper.click(info);
            if (ret) {
                // The next task waits a full delay, giving the opened screen time to appear before
                // it is read.
                AccessibilityNodeHelper.handler.postDelayed(new FloatingWindowTask(svc), svc.delay);
                return;
            }
        } else {
            NodeMatcher matcher2 = NodeMatcher.byViewId("android:id/list");
            AccessibilityNodeInfo info2 = AccessibilityNodeHelper.getInstance().find(matcher2);
            if (info2 != null) {
                // The flag is set before the scroll action, so it is already true when the retry
                // task runs after shortDelay.
                svc.scrolledDown = true;
                info2.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId());
                Logger.error(AccessibilityTestService.TAG, "竖向滚动");
                AccessibilityNodeHelper.handler.postDelayed(new FloatingEntryRetryTask(svc), svc.shortDelay);
                return;
            }
        }

        // This is reached in two cases: the text was found but the click reported failure, or
        // neither the text nor the list was found.
        svc.handleStepError();

    }

    /**
     * Queues StepWatchdogTask with the step number given by the caller, not the current stepIndex.
     * It fires after 5 times delay, which is 5000 ms with the defaults.
     */
    public static void scheduleStep(AccessibilityTestService accessibilityTestService, int step) {
        AccessibilityNodeHelper.handler.postDelayed(new StepWatchdogTask(accessibilityTestService, step), accessibilityTestService.delay * 5);
    }

    public static void handleOppoMoreMenu(AccessibilityTestService accessibilityTestService) {
        //Oppo特殊：处理更多按钮
        AccessibilityNodeInfo info = null;
        NodeMatcher nodeMatcher = NodeMatcher.byText(accessibilityTestService.appContext.getString(R.string.app_name), true);
        // The app name can match several nodes on the Oppo recents screen. The loop keeps the
        // first one whose resource id is com.oppo.launcher:id/title_view, and null ids are skipped
        // before the comparison.
        List<AccessibilityNodeInfo> infos = AccessibilityNodeHelper.getInstance().findAll(nodeMatcher);
        for (AccessibilityNodeInfo info_ : infos) {
            if (info_ != null && info_.getViewIdResourceName() != null && info_.getViewIdResourceName().equals("com.oppo.launcher:id/title_view")) {
                info = info_;
                break;
            }
        }
        // Logs how many nodes matched the name, including ones that were not the launcher title.
        Logger.error(AccessibilityTestService.TAG, "" + infos.size() + "个");
        if (info != null) {
            NodeMatcher.ViewIdMatcher moreImageMatcher = (NodeMatcher.ViewIdMatcher) NodeMatcher.byViewId("com.oppo.launcher:id/menu_button");
            // The menu button is searched under the title's great-grandparent, which is assumed to
            // be the card holding both views.
            AccessibilityNodeInfo moreInfo = moreImageMatcher.findFirst(info.getParent().getParent().getParent());
            // Without the menu button under that ancestor nothing is clicked.
            Logger.error(AccessibilityTestService.TAG, "makeFiveStepOPPO_moreInfo__" + moreInfo);
            boolean ret = moreInfo != null && AccessibilityNodeHelper.click(moreInfo);
            if (ret) {
                AccessibilityNodeHelper.handler.postDelayed(new LockTextCheckTask(accessibilityTestService), accessibilityTestService.delay);
            }
        }
        // Always posted, even when the menu click was made and LockTextCheckTask is queued. It
        // fires at delay plus 2 times shortDelay, which is 2000 ms with the defaults, and so runs
        // after that task.
        AccessibilityNodeHelper.handler.postDelayed(new EndFlowTask(accessibilityTestService), accessibilityTestService.delay + accessibilityTestService.shortDelay * 2);
    }

    /**
     * Used on Oppo. It turns on every unchecked switch that shares a row with a "启动" label. If no
     * such label is shown, it opens "耗电管理" instead.
     */
    public static void handlePowerSwitches(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText("启动", false);
        List<AccessibilityNodeInfo> textInfos = AccessibilityNodeHelper.getInstance().findAll(textMatcher);

        if (textInfos.size() != 0) {
            for (AccessibilityNodeInfo textInfo : textInfos) {
                NodeMatcher switchImageMatcher = new NodeMatcher.ClassNameMatcher("Switch", false);
                // The Switch is looked up among the label's grandparent's descendants, so each
                // label pairs with the switch in its own row.
                AccessibilityNodeInfo switchInfo1 = AccessibilityNodeHelper.findChild(textInfo.getParent().getParent(), switchImageMatcher);
                if (switchInfo1 != null) {
                    boolean ret = switchInfo1.isChecked();
                    // Only unchecked switches are clicked, so switches that are already on stay on
                    // and a second run does not turn them off.
                    if (!ret) {
                        AccessibilityNodeHelper.click(switchInfo1);
                    }
                }
            }
            // The done task runs after 2 times shortDelay, which is 1000 ms, even when none of the
            // rows had a switch.
            AccessibilityNodeHelper.handler.postDelayed(new OppoAutoStartDoneTask(accessibilityTestService), accessibilityTestService.shortDelay * 2);
        } else {
            //先找到耗电管理
            NodeMatcher nodeMatcher = NodeMatcher.byText("耗电管理", true);
            AccessibilityNodeInfo nodeInfo = AccessibilityNodeHelper.getInstance().find(nodeMatcher);
            if (nodeInfo != null) {
                boolean ret = AccessibilityNodeHelper.click(nodeInfo);
                if (ret) {
                    AccessibilityNodeHelper.handler.postDelayed(new PowerManagerTask(accessibilityTestService), accessibilityTestService.delay);
                    return;
                }
            }
            accessibilityTestService.handleStepError();
        }
    }

    /**
     * The opposite of the auto-start handlers: here a checked switch next to "省电" is clicked so
     * that it ends up off.
     */
    public static void handlePowerSaving(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText("省电", true);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);

        if (textInfo != null) {
            NodeMatcher switchImageMatcher = new NodeMatcher.ClassNameMatcher("Switch", false);
            AccessibilityNodeInfo switchInfo1 = AccessibilityNodeHelper.findChild(textInfo.getParent().getParent(), switchImageMatcher);
            if (switchInfo1 != null) {
                // A switch that is not checkable is left alone, yet the done task is still posted.
                boolean ret = switchInfo1.isCheckable();
                if (ret) {
                    boolean ret2 = switchInfo1.isChecked();
                    if (ret2) {
                        AccessibilityNodeHelper.click(switchInfo1);
                    }
                }
                AccessibilityNodeHelper.handler.postDelayed(new OppoPowerSaveDoneTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            } else {
                // A label without a switch falls through to handleStepError below without trying
                // the "省电模式" entry.
                Logger.error(AccessibilityTestService.TAG, "没有找到<省电>按钮");
            }
        } else {
            // This runs only when "省电" itself is absent. The "省电模式" entry is clicked to open its
            // own screen, which PowerModeSwitchOffTask handles after delay.
            NodeMatcher textMatcher2 = NodeMatcher.byText("省电模式", true);
            AccessibilityNodeInfo textInfo2 = AccessibilityNodeHelper.getInstance().find(textMatcher2);
            if (textInfo2 != null) {
                boolean ret = AccessibilityNodeHelper.click(textInfo2);
                if (ret) {
                    AccessibilityNodeHelper.handler.postDelayed(new PowerModeSwitchOffTask(accessibilityTestService), accessibilityTestService.delay);
                    return;
                }
            }
        }

        accessibilityTestService.handleStepError();
    }

    /**
     * Used on vivo. It turns on the forbid_btn view in the app's row, or scrolls the list once and
     * retries when the app is not visible yet.
     */
    public static void handleVivoHighCostSwitch(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText(accessibilityTestService.appContext.getString(R.string.app_name), true);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);

        if (textInfo != null) {
            NodeMatcher switchImageMatcher = NodeMatcher.byViewId("com.vivo.abe:id/forbid_btn");
            // The button sits three levels above the name label, one level deeper than the Switch
            // in handleVivoAutoStart.
            AccessibilityNodeInfo switchInfo = AccessibilityNodeHelper.findChild(textInfo.getParent().getParent().getParent(), switchImageMatcher);
            if (switchInfo != null) {
                Logger.error(AccessibilityTestService.TAG, "findHighCoastSwitchVIVO找到了按钮！！");
                Logger.error(AccessibilityTestService.TAG, "findHighCoastSwitchVIVO___" + switchInfo.toString());
                boolean ret = switchInfo.isChecked();
                // The click is made only when the button is unchecked, so a run leaves the button
                // checked.
                if (!ret) {
                    AccessibilityNodeHelper.click(switchInfo);
                }
                AccessibilityNodeHelper.handler.postDelayed(new VivoHighCostDoneTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            } else {
                Logger.error(AccessibilityTestService.TAG, "没有找到app的自启动switch");
            }
        } else {
            NodeMatcher listView = NodeMatcher.byViewId("com.vivo.abe:id/list_view");
            AccessibilityNodeInfo listInfo = AccessibilityNodeHelper.getInstance().find(listView);
            if (listInfo != null) {
                accessibilityTestService.scrolledHighCost = true;
                listInfo.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId());
                Logger.error(AccessibilityTestService.TAG, "findHighCoastSwitchVIVO竖向滚动");
                // This retry waits a full delay, unlike the shortDelay used by the Mi, Huawei and
                // overlay list retries.
                AccessibilityNodeHelper.handler.postDelayed(new VivoHighCostRetryTask(accessibilityTestService), accessibilityTestService.delay);
                return;
            }
        }

        accessibilityTestService.handleStepError();
    }

    /**
     * Used for vivo auto-start. It looks for a Switch two levels above the app name and turns it
     * on, or scrolls the permission manager's list and retries after delay.
     */
    public static void handleVivoAutoStart(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText(accessibilityTestService.appContext.getString(R.string.app_name), true);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);

        if (textInfo != null) {
            NodeMatcher switchImageMatcher = new NodeMatcher.ClassNameMatcher("Switch", false);
            AccessibilityNodeInfo switchInfo = AccessibilityNodeHelper.findChild(textInfo.getParent().getParent(), switchImageMatcher);
            if (switchInfo != null) {
                Logger.error(AccessibilityTestService.TAG, "findAutoSwitchVIVO找到了按钮！！");
                Logger.error(AccessibilityTestService.TAG, "findAutoSwitchVIVO___" + switchInfo.toString());
                boolean ret = switchInfo.isChecked();
                if (!ret) {
                    AccessibilityNodeHelper.click(switchInfo);
                }
                AccessibilityNodeHelper.handler.postDelayed(new VivoAutoStartDoneTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            } else {
                Logger.error(AccessibilityTestService.TAG, "没有找到app的自启动switch");
            }
        } else {
            // The list id differs from the one in handleVivoHighCostSwitch because this runs on a
            // different settings screen.
            NodeMatcher listView = NodeMatcher.byViewId("com.vivo.permissionmanager:id/list_view");
            AccessibilityNodeInfo listInfo = AccessibilityNodeHelper.getInstance().find(listView);
            if (listInfo != null) {
                accessibilityTestService.scrolledForAutoStart = true;
                listInfo.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId());
                Logger.error(AccessibilityTestService.TAG, "findAutoSwitchVIVO竖向滚动");
                AccessibilityNodeHelper.handler.postDelayed(new VivoAutoStartRetryTask(accessibilityTestService), accessibilityTestService.delay);
                return;
            }
        }

        accessibilityTestService.handleStepError();
    }

    /**
     * Clicks "正常模式" and then "高耗电" straight away, with no wait between the two. The second node
     * must already be on screen right after the first click, or the step fails.
     */
    public static void handleNormalMode(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText("正常模式", false);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);
        if (textInfo != null) {
            boolean ret = AccessibilityNodeHelper.click(textInfo);
            if (ret) {
                NodeMatcher textMatcher2 = NodeMatcher.byText("高耗电", false);
                AccessibilityNodeInfo textInfo2 = AccessibilityNodeHelper.getInstance().find(textMatcher2);
                if (textInfo2 != null) {
                    boolean ret2 = AccessibilityNodeHelper.click(textInfo2);
                    if (ret2) {
                        AccessibilityNodeHelper.handler.postDelayed(new VivoHighCostTask(accessibilityTestService), accessibilityTestService.delay);
                        return;
                    }
                }
            }
        }
        accessibilityTestService.handleStepError();
    }

    /**
     * The last vivo action. It goes through every node whose text matches "开启" and turns off the
     * row switch only for rows labelled exactly "手动开启" or "定时开启". Other rows are left as they are.
     */
    public static void handleStartupToggles(AccessibilityTestService accessibilityTestService) {
        NodeMatcher nodeMatcher = NodeMatcher.byText("开启", false);
        List<AccessibilityNodeInfo> infos = AccessibilityNodeHelper.getInstance().findAll(nodeMatcher);
        for (AccessibilityNodeInfo info : infos) {
            NodeMatcher switchImageMatcher = new NodeMatcher.ClassNameMatcher("Switch", false);
            // The Switch is looked up three levels above the label. Rows without one are skipped
            // before the text comparison.
            AccessibilityNodeInfo switchInfo1 = AccessibilityNodeHelper.findChild(info.getParent().getParent().getParent(), switchImageMatcher);
            if (switchInfo1 != null) {
                Logger.error(AccessibilityTestService.TAG, "textInfos__" + info.toString() + "___" + info.getText());
                if (info.getText().equals("手动开启") || info.getText().equals("定时开启")) {
                    boolean ret = switchInfo1.isChecked();
                    if (ret) {
                        AccessibilityNodeHelper.click(switchInfo1);
                    }
                }
            }
        }
        // EndFlowTask runs after 2 times delay, which is 2000 ms, whether or not any switch was
        // clicked.
        AccessibilityNodeHelper.handler.postDelayed(new EndFlowTask(accessibilityTestService), accessibilityTestService.delay * 2);
    }

    public static void runVivoSixStep(AccessibilityTestService accessibilityTestService) {
        accessibilityTestService.startVivoSixStep();
    }

    /**
     * Xiaomi auto-start. The switch is taken by child position, index 2 under the app label's
     * great-grandparent, rather than by class or id.
     */
    public static void handleMiAutoStart(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText(accessibilityTestService.appContext.getString(R.string.app_name), true);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);
        // The position is fixed at 2, so the switch must stay third in that row's layout.
        int pos = 2;
        if (textInfo != null) {
            AccessibilityNodeInfo switchInfo = AccessibilityNodeHelper.getInstance().findByIndex(textInfo.getParent().getParent().getParent(), pos);
            if (switchInfo != null) {
                Logger.error(AccessibilityTestService.TAG, "findAutoSwitchMi找到了按钮！！");
                boolean ret = switchInfo.isChecked();
                if (!ret) {
                    AccessibilityNodeHelper.click(switchInfo);
                }
                AccessibilityNodeHelper.handler.postDelayed(new MiAutoStartDoneTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            } else {
                Logger.error(AccessibilityTestService.TAG, "没有找到app的自启动switch");
            }
        } else {
            NodeMatcher listView = NodeMatcher.byViewId("com.miui.securitycenter:id/list_view");
            AccessibilityNodeInfo listInfo = AccessibilityNodeHelper.getInstance().find(listView);
            if (listInfo != null) {
                accessibilityTestService.scrolledForAutoStart = true;
                listInfo.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId());
                Logger.error(AccessibilityTestService.TAG, "findAutoSwitchMi竖向滚动");
                // The retry follows after shortDelay. scrolledForAutoStart is the same flag the
                // Huawei and vivo auto-start handlers set.
                AccessibilityNodeHelper.handler.postDelayed(new MiAutoStartRetryTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            }
        }

        accessibilityTestService.handleStepError();
    }

    /**
     * Huawei and Honor auto-start. The switch is at child index 1 of a row ancestor whose depth
     * depends on the Android version.
     */
    public static void handleHuaweiAutoStart(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText(accessibilityTestService.appContext.getString(R.string.app_name), true);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);
        if (textInfo != null) {
            int pos = 1;
            int apiVersionInt = Build.VERSION.SDK_INT;
            // Below API 28 the row container is three levels above the label, and from API 28 on
            // it is two. For example, on API 27 the great-grandparent is searched.
            boolean ret = apiVersionInt < Build.VERSION_CODES.P;
            AccessibilityNodeInfo switchParent;
            if (ret) {
                switchParent = textInfo.getParent().getParent().getParent();
            } else {
                switchParent = textInfo.getParent().getParent();
            }
            AccessibilityNodeInfo switchInfo = AccessibilityNodeHelper.getInstance().findByIndex(switchParent, pos);
            if (switchInfo != null) {
                Logger.error(AccessibilityTestService.TAG, "findAutoSwitchHW找到了按钮！！");
                boolean ret2 = switchInfo.isChecked();
                // An unchecked switch is clicked, and the follow-up runs after shortDelay. A checked
                // switch is still clicked, and then toggleHuaweiSwitches runs right away. If the
                // click reports failure, the step fails.
                if (!ret2) {
                    boolean ret3 = AccessibilityNodeHelper.click(switchInfo);
                    if (ret3) {
                        AccessibilityNodeHelper.handler.postDelayed(new NodeClickTask(accessibilityTestService, switchInfo), accessibilityTestService.shortDelay);
                        return;
                    }
                } else {
                    boolean ret4 = AccessibilityNodeHelper.click(switchInfo);
                    if (ret4) {
                        accessibilityTestService.toggleHuaweiSwitches();
                        return;
                    }
                }
            } else {
                Logger.error(AccessibilityTestService.TAG, "没有找到app的自启动switch");
            }
        } else {
            NodeMatcher listView = NodeMatcher.byViewId("com.huawei.systemmanager:id/lv_listview");
            AccessibilityNodeInfo listInfo = AccessibilityNodeHelper.getInstance().find(listView);
            if (listInfo != null) {
                accessibilityTestService.scrolledForAutoStart = true;
                listInfo.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId());
                Logger.error(AccessibilityTestService.TAG, "findAutoSwitchHW竖向滚动");
                // After scrolling, AutoStartRetryTask looks again after shortDelay.
                AccessibilityNodeHelper.handler.postDelayed(new AutoStartRetryTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            }
        }

        accessibilityTestService.handleStepError();
    }

    /**
     * Turns off both the save mode and the super save mode switches when they are found checked.
     * Each one is checked independently, so a missing one does not block the other.
     */
    public static void disablePowerSaveMode(AccessibilityTestService accessibilityTestService) {
        NodeMatcher nodeMatcher = NodeMatcher.byViewId("com.huawei.systemmanager:id/save_mode_switch");
        AccessibilityNodeInfo saveModeSwitch = AccessibilityNodeHelper.getInstance().find(nodeMatcher);
        if (saveModeSwitch != null) {
            boolean ret = saveModeSwitch.isChecked();
            if (ret) {
                AccessibilityNodeHelper.click(saveModeSwitch);
            }
        }
        NodeMatcher superSaveMatcher = NodeMatcher.byViewId("com.huawei.systemmanager:id/super_save_mode_switch");
        AccessibilityNodeInfo superSaveModeSwitch = AccessibilityNodeHelper.getInstance().find(superSaveMatcher);
        if (superSaveModeSwitch != null) {
            boolean ret = superSaveModeSwitch.isChecked();
            if (ret) {
                AccessibilityNodeHelper.click(superSaveModeSwitch);
            }
        }
        // The done task is posted whether or not either switch was found, so this handler has no
        // error path.
        AccessibilityNodeHelper.handler.postDelayed(new HuaweiPowerSaveDoneTask(accessibilityTestService), accessibilityTestService.shortDelay);
    }

    /**
     * Xiaomi power setting. It selects the option at child index 0 of the grandparent of "无限制",
     * clicking it only when it is checkable and not yet checked.
     */
    public static void handleUnrestricted(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText("无限制", true);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);
        if (textInfo != null) {
            AccessibilityNodeInfo rootNode = textInfo.getParent().getParent();
            int pos = 0;
            AccessibilityNodeInfo switch_ = AccessibilityNodeHelper.getInstance().findByIndex(rootNode, pos);
            if (switch_ != null) {
                boolean ret2 = switch_.isCheckable();
                if (ret2) {
                    boolean ret3 = switch_.isChecked();
                    if (!ret3) {
                        AccessibilityNodeHelper.click(switch_);
                    }
                }
                // A match that is not checkable skips the click but still goes on to
                // MiPowerSaveDoneTask.
                AccessibilityNodeHelper.handler.postDelayed(new MiPowerSaveDoneTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            } else {
                Logger.error(AccessibilityTestService.TAG, "没有找到无限制按钮");
            }
        }
        accessibilityTestService.handleStepError();
    }

    /**
     * Opens the overlay permission for the app. It first clicks the app's row, and if that click
     * reports failure it clicks a nested switch instead. If the app is not on screen, it scrolls a
     * RecyclerView once and retries.
     */
    public static void handleFloatingWindowOpen(AccessibilityTestService accessibilityTestService) {
        NodeMatcher textMatcher = NodeMatcher.byText(accessibilityTestService.appContext.getString(R.string.app_name), false);
        AccessibilityNodeInfo textInfo = AccessibilityNodeHelper.getInstance().find(textMatcher);
        if (textInfo != null) {
            boolean ret = AccessibilityNodeHelper.click(textInfo);
            if (ret) {
                Logger.error(AccessibilityTestService.TAG, "点击了悬浮窗开关1");
                AccessibilityNodeHelper.handler.postDelayed(new OverlayRowClickedTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            }
            // Fallback path: child 1 of the label's grandparent, then that node's child 0. Both
            // lookups must succeed and the click must report success, or the flow ends in
            // handleStepError.
            AccessibilityNodeInfo switchInfo = AccessibilityNodeHelper.getInstance().findByIndex(textInfo.getParent().getParent(), 1);
            if (switchInfo != null) {
                AccessibilityNodeInfo switch_ = AccessibilityNodeHelper.getInstance().findByIndex(switchInfo, 0);
                if (switch_ != null) {
                    boolean ret2 = AccessibilityNodeHelper.click(switch_);
                    if (ret2) {
                        Logger.error(AccessibilityTestService.TAG, "点击了悬浮窗开关2");
                        AccessibilityNodeHelper.handler.postDelayed(new OverlaySwitchClickedTask(accessibilityTestService), accessibilityTestService.shortDelay);
                        return;
                    }
                }
            }
        } else {
            // The list is found by class name, so the first RecyclerView on screen is scrolled.
            NodeMatcher nodeMatcher2 = new NodeMatcher.ClassNameMatcher("RecyclerView", false);
            AccessibilityNodeInfo listInfo = AccessibilityNodeHelper.getInstance().find(nodeMatcher2);
            if (listInfo != null) {
                accessibilityTestService.scrolledDown = true;
                listInfo.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN.getId());
                Logger.error(AccessibilityTestService.TAG, "竖向滚动");
                AccessibilityNodeHelper.handler.postDelayed(new OverlayAppRetryTask(accessibilityTestService), accessibilityTestService.shortDelay);
                return;
            }
        }
        accessibilityTestService.handleStepError();
    }

    /**
     * An error never repeats the step that failed; the flow moves on. For example, a failure while
     * stepIndex is 2 calls startThirdStep, which sets stepIndex to 3, so one broken screen skips
     * only that step.
     */
    public final void handleStepError() {
        Logger.error(AccessibilityTestService.TAG, "第" + stepIndex + "步出错了");
        switch (stepIndex) {
            case 0:
                // Case 0 means the flow has not reached step 1. Without the prompt-tone text the
                // service backs out until that text shows and then ends the flow. With the text
                // present it breaks to finishFlow.
                NodeMatcher matcher = NodeMatcher.byText("启用收款提示音", true);
                AccessibilityNodeInfo info = AccessibilityNodeHelper.getInstance().find(matcher);
                if (info == null){
                    waitForPromptTone(new StepCallback() {
                        @Override
                        public void onReady() {
                            endFlow(AccessibilityTestService.this);
                        }
                    }, true);
                    return;
                }
                break;
            case 1:
                startSecondStep();
                return;

            case 2:
                startThirdStep();
                return;

            case 3:
                startFourthStep();
                return;

            case 4:
                startFifthStep();
                return;

            case 5:
                // Step 5 is the recents step. On vivo a failure there still leads into the sixth
                // step, and other vendors fall through to finishFlow.
                if (DeviceUtil.isVivo()) {
                    //vivo的第六步有点不一样
                    startVivoSixStep();
                    return;
                }
                break;
            // This covers stepIndex 6 and any other value. Nothing runs from here, so an error in
            // the vivo sixth step neither finishes nor broadcasts.
            default:
                return;
        }
        // Reached only from case 0 when the prompt-tone text is present, or from case 5 on
        // non-vivo devices.
        finishFlow();
    }

    /**
     * Step 1 is the notification settings. Unlike steps 2 to 5, it does not call broadcastStep.
     */
    public void startFirstStep() {
        stepIndex = 1;
        Logger.error(AccessibilityTestService.TAG, "makeFirstStep");
        // The loading window is shown before the vendor check. On a device that matches none of
        // the four branches it stays up and no task is posted.
        BobaoSettingAty.showLoadingWindow(appContext);
        // Huawei or Honor is tested first, so a device matching more than one check takes the
        // earliest branch. The same order is used in every step.
        if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
            BobaoSettingAty.openNotificationSetting(appContext);
            AccessibilityNodeHelper.handler.postDelayed(new ServiceFirstStepTask(this), delay);
        }
        else if (DeviceUtil.isXiaomi()) {
            BobaoSettingAty.openNotificationSetting(appContext);
            AccessibilityNodeHelper.handler.postDelayed(new MiFirstStepTask(this), delay);
        } else if (DeviceUtil.isOppo()) {
            BobaoSettingAty.openNotificationSetting(appContext);
            AccessibilityNodeHelper.handler.postDelayed(new OppoFirstStepTask(this), delay);
        }
        else if (DeviceUtil.isVivo())  {
            BobaoSettingAty.openNotificationSetting(appContext);
            AccessibilityNodeHelper.handler.postDelayed(new CheckboxSwitchTask(this), delay);
        }
    }

    /**
     * Step 5 opens the recents screen and then hands off to the vendor handler, which works on the
     * app's card.
     */
    public final void startFifthStep() {
        stepIndex = 5;
        broadcastStep();
        Logger.error(AccessibilityTestService.TAG, "makeFiveStep");

        // The global action goes through the helper's service reference. It needs
        // onServiceConnected to have attached this service first.
        AccessibilityNodeHelper.getInstance().service.performGlobalAction(GLOBAL_ACTION_RECENTS);
        // The vendor check runs after delay, so the recents screen has time to appear. Vivo skips
        // the card handling and goes to step six.
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
                    //华为特殊：锁定任务
                    lockHuaweiTask(AccessibilityTestService.this);
                }
                else if (DeviceUtil.isXiaomi()) {
                    checkAppStatus(AccessibilityTestService.this);
                } else if (DeviceUtil.isOppo()) {
                    //Oppo特殊：处理更多按钮
                    handleOppoMoreMenu(AccessibilityTestService.this);
                }
                else if (DeviceUtil.isVivo()) {
                    runVivoSixStep(AccessibilityTestService.this);
                }
            }
        }, delay);
    }

    /**
     * Step 4 is battery optimization. Huawei and Honor request the exemption directly and then
     * handle the dialog. The other vendors back out to the app screen first.
     */
    public void startFourthStep() {
        stepIndex = 4;
        broadcastStep();
        Logger.error(AccessibilityTestService.TAG, "makeForthStep");
        if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
            BobaoSettingAty.requestIgnoreBattery(appContext);
            AccessibilityNodeHelper.handler.postDelayed(new ConfirmDialogClickTask(this), delay);
        }
        else if (DeviceUtil.isXiaomi()) {
            waitForPromptTone(new ConfirmDialogStep(this), true);
        } else if (DeviceUtil.isOppo()) {
            waitForPromptTone(new ConfirmDialogStep(this), true);
        }
        else if (DeviceUtil.isVivo()) {
            waitForPromptTone(new VivoBatteryStep(this), true);
        }
    }

    /**
     * Step 2 is auto-start. Only Huawei and Honor open the setting right away. Xiaomi, Oppo and
     * vivo start with waitForPromptTone, and the given step runs once the text is found.
     */
    public void startSecondStep() {
        //开启自启动
        stepIndex = 2;
        broadcastStep();
        Logger.error(AccessibilityTestService.TAG, "makeSecondStep");
        //第二步
        if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
            BobaoSettingAty.openAutoStartSetting(appContext);
            AccessibilityNodeHelper.handler.postDelayed(new ServiceSecondStepTask(this), delay);
        }
        else if (DeviceUtil.isXiaomi()) {
            waitForPromptTone(new MiAutoStartStep(this), true);
        } else if (DeviceUtil.isOppo()) {
            waitForPromptTone(new OppoAutoStartStep(this), true);
        } else if (DeviceUtil.isVivo()) {
            waitForPromptTone(new BobaoStepTwo(this), true);
        }
    }

    /**
     * Step 3 is the power setting. It follows the same pattern: an immediate open for Huawei and
     * Honor, and backing out first for the others.
     */
    public void startThirdStep() {
        stepIndex = 3;
        broadcastStep();
        Logger.error(AccessibilityTestService.TAG, "makeThirdStep");
        if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
            BobaoSettingAty.openPowerSetting(appContext);
            AccessibilityNodeHelper.handler.postDelayed(new HuaweiPowerSaveTask(this), delay);
        }
        else if (DeviceUtil.isXiaomi()) {
            waitForPromptTone(new BobaoPowerStep(this), true);
        } else if (DeviceUtil.isOppo()) {
            waitForPromptTone(new OppoStepThree(this), true);
        } else if (DeviceUtil.isVivo()) {
            waitForPromptTone(new BobaoStepThree(this), true);
        }
    }

    /**
     * Entry point for a run. A null context keeps the existing appContext, which
     * onServiceConnected set.
     */
    public void startFlow(Context context) {
        if (context != null) {
            appContext = context;
        }
        //把标志位都设为初始化状态
        stepIndex = 0;
        scrolledDown = false;
        scrolledForAutoStart = false;
        scrolledHighCost = false;
        //当前页面有<启用收款提示音>字样的控件，说明已在应用内
        NodeMatcher matcher = NodeMatcher.byText("启用收款提示音", true);
        AccessibilityNodeInfo info = AccessibilityNodeHelper.getInstance().find(matcher);
        // This is evaluated once here. The later branches use this value, not a fresh look at the
        // screen.
        hasPromptTone = info != null;
        // The overlay permission is handled before step 1. When it is missing, the vendor tasks
        // below take over, and startFirstStep is not called from this method.
        if (!Settings.canDrawOverlays(appContext)) {
            //运行时需要开启悬浮窗
            Logger.error(AccessibilityTestService.TAG, "需要悬浮窗设置__" + Build.BRAND);
            // Huawei and Honor open the overlay screen whether or not the app screen is showing.
            if (DeviceUtil.isHuawei() || DeviceUtil.isHonor()) {
                BobaoSettingAty.openOverlaySetting(appContext);
                AccessibilityNodeHelper.handler.postDelayed(new HuaweiFloatingTask(this), this.delay);
            } else if (DeviceUtil.isXiaomi()) {
                if (hasPromptTone){
                    Logger.error(AccessibilityTestService.TAG, "configureFloatingAuthMi");
                    BobaoSettingAty.openOverlaySetting(appContext);
                    AccessibilityNodeHelper.handler.postDelayed(new MiFloatingAuthTask(this), this.delay);
                }
                else {
                    Logger.error(AccessibilityTestService.TAG, "configureFloatingAuthMi back");
                    // On Xiaomi outside the app, the service backs out to the app screen first,
                    // and MiOverlayStep runs once the prompt-tone text is seen.
                    waitForPromptTone(new MiOverlayStep(this), true);
                }
            } else if (DeviceUtil.isOppo()) {
                // Oppo opens the overlay screen here, and openFloatingSettings opens it again,
                // right away when hasPromptTone is set or after backing out otherwise.
                BobaoSettingAty.openOverlaySetting(appContext);
                openFloatingSettings();
            }
            else if (DeviceUtil.isVivo()) {
                // Vivo opens the app details screen first in both cases, before the overlay screen
                // or the back-out.
                BobaoSettingAty.openAppDetails(appContext);
                if (hasPromptTone){
                    BobaoSettingAty.openOverlaySetting(appContext);
                    AccessibilityNodeHelper.handler.postDelayed(new VivoFloatingTask(this), delay);
                }
                else {
                    waitForPromptTone(new FloatingPermissionTask(this), true);
                }
            }
        } else {
            Logger.error(AccessibilityTestService.TAG, "不需要悬浮窗设置");
            // With the overlay already allowed, step 1 starts at once from inside the app, or
            // after backing out to it from anywhere else.
            if (hasPromptTone)  {
                Logger.error(AccessibilityTestService.TAG, "App里面打开");
                startFirstStep();
            }
            else {
                Logger.error(AccessibilityTestService.TAG, "设置里面打开");
                waitForPromptTone(new StepCallback() {
                    @Override
                    public void onReady() {
                        startFirstStep();
                    }
                }, true);
            }
        }
    }

    /**
     * Sends ServiceConnectedNoti with end=true, then relaunches the settings screen after shortDelay
     * so the broadcast goes out first.
     */
    public final void finishFlow() {
        Intent intent = new Intent("ServiceConnectedNoti");
        intent.putExtra("end", true);
        sendBroadcast(intent);
        // The relaunch waits shortDelay, which is 500 ms with the defaults.
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BobaoSettingAty.launch(appContext);
            }
        }, this.shortDelay);
    }

    @Override
    public void onDestroy() {
        Logger.error(AccessibilityTestService.TAG, "onDestroy");
        super.onDestroy();
        // super.onDestroy runs first, and then the static reference is dropped.
        instance = null;
    }

    @Override
    public void onInterrupt() {
        Logger.error(AccessibilityTestService.TAG, "onInterrupt");
        // An interrupt also clears the static reference, so code that checks instance treats the
        // service as gone.
        instance = null;
    }

    @Override
    public void onServiceConnected() {
        Logger.error(AccessibilityTestService.TAG, "onServiceConnected");
        super.onServiceConnected();
        instance = this;
        // appContext is set here so a flow started without a context still has one.
        appContext = this.getApplicationContext();
        Logger.error(AccessibilityTestService.TAG, " context_" + appContext.toString());
        // The helper is given the service before any event arrives, with a null event, so that its
        // lookups and global actions can work right after the connection.
        AccessibilityNodeHelper.getInstance().attach(AccessibilityTestService.instance, null);
        // This uses the same action as finishFlow but without the end extra, so a receiver can
        // tell a new connection from the end of a flow.
        Intent intent = new Intent("ServiceConnectedNoti");
        sendBroadcast(intent);
    }

    /**
     * Opens the overlay settings and posts ServiceRestartTask after delay. When the prompt-tone
     * screen was not showing at startFlow, it first backs out until it is.
     */
    public final void openFloatingSettings() {
        if (hasPromptTone) {
            BobaoSettingAty.openOverlaySetting(appContext);
            AccessibilityNodeHelper.handler.postDelayed(new ServiceRestartTask(this), delay);
            return;
        }
        this.waitForPromptTone(new StepCallback() {
            @Override
            public void onReady() {
                //开启收银宝的悬浮窗
                BobaoSettingAty.openOverlaySetting(appContext);
                AccessibilityNodeHelper.handler.postDelayed(new ServiceRestartTask(AccessibilityTestService.this), delay);
            }
        }, true);
    }

    public static void onSwitchClicked(AccessibilityTestService accessibilityTestService, AccessibilityNodeInfo info) {
        accessibilityTestService.toggleHuaweiSwitches();
    }

    public static void runFifthStep(AccessibilityTestService accessibilityTestService) {
        accessibilityTestService.startFifthStep();
    }

    public static void endFlow(AccessibilityTestService accessibilityTestService) {
        accessibilityTestService.finishFlow();
    }

    /**
     * Sets stepIndex to 6, which handleStepError's default case ignores. It does not call
     * broadcastStep. The toggles are handled a full delay after the screen is opened.
     */
    public final void startVivoSixStep() {
        stepIndex = 6;
        Logger.error(AccessibilityTestService.TAG, "makeSixStepVIVO");
        BobaoSettingAty.openDisturbSetting(appContext);
        AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleStartupToggles(AccessibilityTestService.this);
            }
        }, delay);
    }

    /**
     * Presses back and checks, after delay, for the "启用收款提示音" text. If the text is found the
     * callback runs; if not, the same callback is retried with reset false, so the count carries
     * over between attempts.
     */
    public final void waitForPromptTone(final StepCallback callback, Boolean reset) {
        if (reset) {
            backTime = 0;
        }
        // The back press comes before the count check, so the press that pushes the count past the
        // limit still happens.
        AccessibilityNodeHelper.getInstance().pressBack();
        backTime = backTime + 1;
        // With reset true the count starts at 0. Presses 1 to 10 are each followed by a check, and
        // the 11th press gives up without checking. At default timings that is about 10 seconds of
        // checks.
        if (backTime > 10) {
            Logger.error(AccessibilityTestService.TAG, "backTime__" + backTime);
            backTime = 0;
            // At step 0, handleStepError would start another waitForPromptTone with reset true and
            // could repeat indefinitely, so the flow finishes directly instead.
            if (stepIndex == 0){
                //第一步应该独自处理
                finishFlow();
            }
            else {
                // For a real step this moves on to the next step, as with any other failure.
                handleStepError();
            }
        } else {
            AccessibilityNodeHelper.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NodeMatcher matcher = NodeMatcher.byText("启用收款提示音", true);
                    AccessibilityNodeInfo info = AccessibilityNodeHelper.getInstance().find(matcher);
                    if (info != null) {
                        callback.onReady();
                    } else {
                        // reset false keeps backTime, which bounds the number of retries.
                        retryWithCallback(AccessibilityTestService.this, callback, false);
                    }
                }
            }, delay);
        }
    }

    /**
     * Sends the current stepIndex under the step extra. It is called by steps 2 to 5 after they
     * set stepIndex, so receivers see the new step number.
     */
    public final void broadcastStep() {
        Intent intent = new Intent("OptimizedProgressNoti");
        intent.putExtra("step", stepIndex);
        sendBroadcast(intent);
    }


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        /**
         *  可用于处理AccessibilityEvent事件，当你系统中的辅助功能事件更改时，系统会回调该方法。
         */
        CharSequence packageName = event.getPackageName();
        int eventType = event.getEventType();
        // The source node can be null, so the string "null" is logged in its place.
        String source = event.getSource() != null ? event.getSource().getViewIdResourceName() : "null";
        String eventTypeName = AccessibilityEvent.eventTypeToString(eventType);
        CharSequence className = event.getClassName();
        String content = "packageName = " + packageName + " className = " + className + " sourceName = " + source + " eventType = " + eventTypeName;
        Logger.error(AccessibilityTestService.TAG, content);
        // Every event is handed to the helper, so later lookups use whatever the latest event
        // carried.
        AccessibilityNodeHelper.getInstance().attach(this, event);
        if (eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            className.equals("com.android.settings.HWSettings");
        }
    }

    @Override
    public void onCreate() {
        Logger.error(AccessibilityTestService.TAG, "onCreate");
        super.onCreate();
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        String keyEvent = "onKeyEvent = " + event.toString();
        Logger.error(AccessibilityTestService.TAG, keyEvent);
        // The result of super is returned unchanged, so key events are logged but not consumed
        // here.
        return super.onKeyEvent(event);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.error(AccessibilityTestService.TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    public final void toggleHuaweiSwitches() {
        NodeMatcher imageMatcher = NodeMatcher.byViewId("com.huawei.systemmanager:id/switcher");
        List<AccessibilityNodeInfo> switchInfos = AccessibilityNodeHelper.getInstance().findAll(imageMatcher);
        // Unchecked switches are collected before anything is scheduled, so the delay index and
        // the final count cover only the switches that will be clicked.
        ArrayList<AccessibilityNodeInfo> unCheckSwitchInfos = new ArrayList<>();
        for (AccessibilityNodeInfo info : switchInfos) {
            boolean ret = info.isChecked();
            if (!ret) {
                unCheckSwitchInfos.add(info);
            }
        }
        for (AccessibilityNodeInfo switchInfo : unCheckSwitchInfos) {
            // Clicks are spaced shortDelay apart, in list order. For example, with three unchecked
            // switches and shortDelay at 500, they fire at 0, 500 and 1000 ms. indexOf finds the first
            // equal element, so equal nodes would share a slot.
            AccessibilityNodeHelper.handler.postDelayed(new ManualSwitchClickTask(AccessibilityTestService.this, switchInfo), this.shortDelay * unCheckSwitchInfos.indexOf(switchInfo));
        }
        // Scheduled at shortDelay times the number of unchecked switches, which is one slot after the
        // last click. With three switches that is 1500 ms. With none it runs immediately.
        AccessibilityNodeHelper.handler.postDelayed(new ToggleFinishTask(this), this.shortDelay * unCheckSwitchInfos.size());
    }

    /**
     * Run by waitForPromptTone once the prompt-tone text is on screen. Each step's continuation is
     * passed through it.
     */
    public interface StepCallback {
        void onReady();
    }

    /**
     * A static re-entry into waitForPromptTone. The posted check calls it with reset false so that
     * backTime keeps counting.
     */
    public static void retryWithCallback(AccessibilityTestService accessibilityTestService, StepCallback callback, Boolean reset) {
        accessibilityTestService.waitForPromptTone(callback, reset);
    }
}
