/*
 * Shows a list of accounts, one row each, with the account name, a role label, the login name and
 * the mobile number. Each row's delete and modify buttons open dialogs. A confirmed delete goes
 * through deleteAccount, which sends a DeleteAccountRequest that carries the row holder. A
 * successful change sends reload broadcasts and does not edit the list directly. The click
 * handlers read accountId and accountName from the holder when clicked, and onBindViewHolder
 * refreshes them through setData, so a recycled row acts on the account it currently shows.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cashier.core.AppPreferences;
import app.dialog.DeleteDialog;
import app.dialog.ModifyAccountDialog;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.BossAccountListItem;

import common.util.ToastUtils;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder>  implements View.OnClickListener{

    /**
     * The list passed to the constructor is stored by reference and must not be null, because
     * getItemCount calls size() on it directly.
     */
    public List<BossAccountListItem> accounts;
    /**
     * Stays null until onAttachedToRecyclerView runs.
     */
    public RecyclerView recyclerView;

    /**
     * Keeps the row's views together with the id and name of the account last bound to it.
     */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {

        /**
         * The parent ViewGroup's context, used both to open the dialogs and to send the reload
         * broadcasts.
         */
        public Context context;

        public TextView mobileView;
        public TextView loginNameView;
        public TextView accountNameView;
        public TextView roleNameView;
        public ImageView deleteButton;
        public Button modifyButton;
        /**
         * Set on every bind by setData and read when a button is clicked, not when the holder is
         * created.
         */
        public String accountName;
        public int accountId;
        public View divider;


        public AccountViewHolder(@NonNull View itemView, Context ctx) {
            super(itemView);
            context = ctx;
            accountNameView = itemView.findViewById(R.id.tx_acconut_name);
            roleNameView = itemView.findViewById(R.id.tx_role_name);
            loginNameView = itemView.findViewById(R.id.tx_login_name);
            mobileView = itemView.findViewById(R.id.tx_mobile);
            divider = itemView.findViewById(R.id.line);

            deleteButton = itemView.findViewById(R.id.iv_account_delete);
            // The listener is attached once per holder and goes through the holder's current
            // fields, so rebinding needs no new listener.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DeleteDialog(context,
                            "提示",
                            "确认修改此账号吗？",
                            "删除后不可恢复",
                            "确定", "取消",
                            0, new DeleteDialog.DeleteListener() {
                        @Override
                        public void onResult(boolean result) {
                            // Only a true result from the dialog starts the delete request;
                            // otherwise nothing happens.
                            if(result){
                                AccountViewHolder.deleteAccount(AccountViewHolder.this);
                            }
                        }
                    }).show();;
                }
            });
            modifyButton = itemView.findViewById(R.id.bt_modify_account);
            modifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the name and id bound at the moment of the click.
                    new ModifyAccountDialog(context,
                            "修改",
                            accountName,
                            accountId,
                            "取消",
                            "确定",
                            new ModifyAccountDialog.ModifyListener() {

                                @Override
                                public void onResult(boolean r) {
                                    if(r){
                                        ToastUtils.showToast("修改成功");
                                        // Both reload actions are broadcast so that any receivers
                                        // registered for them can refetch; this adapter's list is
                                        // not changed here.
                                        Intent intent = new Intent("ReloadAccountCountListNoti");
                                        context.sendBroadcast(intent);
                                        intent = new Intent("ReloadRoleListNoti");
                                        context.sendBroadcast(intent);
                                    }
                                }
                            }).show();
                }
            });

        }

        /**
         * Called from onBindViewHolder for each position.
         */
        public void setData(BossAccountListItem item){
            accountId = item.getAccountId();
            accountName = item.getAccountName();
        }

        /**
         * Static, and it takes the holder explicitly, so the request can reach the holder's
         * context when the response arrives.
         */
        public static void deleteAccount(AccountViewHolder holder){
            // The logged-in account's id from preferences goes into the delete URL next to the
            // target account's id.
            int u_Id = AppPreferences.getInstance(CashierApplication.appContext).getAccountId();
            DeleteAccountRequest request = new DeleteAccountRequest(holder, Request.Method.GET,
                    UriUtils.getDeleteAccountUrl(holder.accountId, u_Id ), null,
                    holder.context, true, "获取中");
            // Turns off Volley response caching, so a repeated delete GET goes to the server
            // instead of being answered from cache.
            request.setShouldCache(false);
            request.send();
        }
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_account_item, viewGroup, false);
        view.setOnClickListener(this);
        return new AccountViewHolder(view, viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        BossAccountListItem item = accounts.get(position);
        holder.setData(item);
        boolean superAdmin = AppPreferences.getInstance(CashierApplication.appContext).isSuperAdmin();
        int current_id = AppPreferences.getInstance(CashierApplication.appContext).getAccountId();
        // The buttons and divider are hidden when the row is the logged-in account, when the row's
        // account type is 1, or when the current user is a super admin. For example, with a
        // logged-in id of 7, the row with id 7 shows no buttons.
        if(item.getAccountId() == current_id || item.getAccountType()==1 || superAdmin){
            holder.modifyButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }else {
            // A recycled holder may come from a row that hid them.
            holder.modifyButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Type 1 gets a fixed label; any other type shows its role name padded with one space on
        // each side.
        if(item.getAccountType() == 1){
            holder.roleNameView.setText(" 超级管理员 ");
        }else {
            holder.roleNameView.setText(" " + item.getRoleName() + " ");
        }
        holder.accountNameView.setText(item.getAccountName());
        holder.loginNameView.setText("账号：" + item.getLoginName());
        holder.mobileView.setText("手机号码：" + item.getMobile());

    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public AccountAdapter(List<BossAccountListItem> items){
        accounts = items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Saves the list view so onClick can look up positions.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        recyclerView.getChildAdapterPosition(v);
    }

}
