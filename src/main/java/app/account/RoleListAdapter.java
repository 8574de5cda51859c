/*
 * Shows one RecyclerView row per role in roleList, with the role name, its account count, and
 * delete and modify controls. bind copies each item's roleId and accountNumber into the view
 * holder, and the holder's click handlers read those fields when tapped. Delete opens a
 * DeleteDialog that either refuses, because the role has accounts, or asks for confirmation and
 * then sends a DeleteRoleRequest. Modify opens AddRoleActivity for the row's roleId. Which
 * controls appear depends on the role's name and on the super-admin flag in AppPreferences.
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

import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.bean.RoleAccountListItem;
import com.bravenex.cashier.uii.Setting.AccountManage.AddRoleActivity;

import app.cashier.core.AppPreferences;
import app.dialog.DeleteDialog;

import java.util.List;

public class RoleListAdapter extends RecyclerView.Adapter<RoleListAdapter.RoleViewHolder> implements View.OnClickListener {
    /**
     * Stores the caller's list reference; the item count and each bind read it directly.
     */
    public List<RoleAccountListItem> roleList;
    /**
     * Null until onAttachedToRecyclerView runs; onClick relies on it being set by then.
     */
    public RecyclerView recyclerView;


    @Override
    public void onBindViewHolder(@NonNull final RoleViewHolder holder , int position) {
        // The position indexes roleList with no offset, so row n shows element n.
        RoleAccountListItem item = roleList.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent , int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_role_item,parent,false);
        view.setOnClickListener(this);
        // The parent's context goes to the holder, which uses it for dialogs, for starting
        // AddRoleActivity and, through DeleteRoleRequest, for the reload broadcasts.
        return new RoleViewHolder(view,parent.getContext());

    }

    public static class RoleViewHolder extends RecyclerView.ViewHolder{
        public TextView roleNameView;
        public TextView roleNumsView;
        public Context context;

        public ImageView deleteButton;
        public Button modifyButton;
        public View divider;
        /**
         * roleId and accountNumber are overwritten on every bind, so a recycled row's handlers act
         * on the role it currently shows.
         */
        public int roleId;
        public int accountNumber;

        public RoleViewHolder(@NonNull View itemView ,final Context context) {
            super(itemView);
            this.context = context;
            roleNameView = itemView.findViewById(R.id.tx_role_name);
            roleNumsView = itemView.findViewById(R.id.tx_role_nums);
            divider = itemView.findViewById(R.id.line);
            deleteButton = itemView.findViewById(R.id.iv_role_delete);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteDialog tipsDialog = null;
                    // A role that still has accounts can't be deleted
                    if (accountNumber > 0){
                        // This dialog's listener ignores the result, so this path never deletes
                        // anything.
                        tipsDialog = new DeleteDialog(context, "提示", "该角色已关联账号", "不可删除", "确定", "确定", 1, new DeleteDialog.DeleteListener() {
                            @Override
                            public void onResult(boolean confirm) {

                            }
                        });
                    }else{
                        // Deletion runs only when this dialog reports confirm as true; a cancel
                        // leaves the role untouched.
                        tipsDialog = new DeleteDialog(context, "提示", "确认删除此角色吗？", "删除后不可恢复", "确定", "取消", 0, new DeleteDialog.DeleteListener() {
                            @Override
                            public void onResult(boolean confirm) {
                                if (confirm){
                                    // The holder is passed as a whole so deleteRole reads roleId
                                    // and context as they stand at confirm time.
                                    deleteRole(RoleViewHolder.this);
                                }
                            }
                        });
                    }
                    // Exactly one of the two dialogs has been built by now, so tipsDialog is never
                    // null here.
                    tipsDialog.show();
                }
            });
            modifyButton = itemView.findViewById(R.id.bt_modify_role);
            modifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AddRoleActivity.class);
                    intent.putExtra("roleId",roleId);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Sets the visibility of the buttons and divider on every bind, since a recycled row may
         * come from a role that hid them.
         */
        public void bind(RoleAccountListItem item){
            // The super-admin flag is read on every bind rather than cached, so a change in
            // preferences shows on the next bind.
            AppPreferences preferences = AppPreferences.getInstance(CashierApplication.appContext);
            boolean isAdmini = preferences.isSuperAdmin();
            roleId = item.getRoleId();
            accountNumber = item.getAccountNumber();
            // A role named "管理员", or any role while the current user is super admin, hides the
            // divider, delete and modify. For example, a non-super-admin viewing "收银员" gets all
            // three shown here, and then the check below hides only delete.
            if (item.getRoleName().equals("管理员") || isAdmini){
                divider.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                modifyButton.setVisibility(View.GONE);
            }else {
                divider.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                modifyButton.setVisibility(View.VISIBLE);
            }
            // This comes after the show/hide branch so that it overrides the delete button for
            // this role while leaving modify as the branch set it.
            if (item.getRoleName().equals("收银员")){
                deleteButton.setVisibility(View.GONE);
            }
            roleNameView.setText(item.getRoleName());
            roleNumsView.setText("该角色已配置" + item.getAccountNumber() + "个账号");
        }

        /**
         * The URL is built from the signed-in account id in AppPreferences and the holder's
         * roleId, and the request is sent as a GET with a "获取中" progress message.
         */
        public static void deleteRole(RoleViewHolder holder){
            int currentAccountId = AppPreferences.getInstance(CashierApplication.appContext).getAccountId();
            DeleteRoleRequest request = new DeleteRoleRequest(holder, com.android.volley.Request.Method.GET, UriUtils.getDeleteEmptyRoleUrl(currentAccountId, holder.roleId), null, holder.context, true, "获取中");
            // Volley caching is turned off, so each deletion reaches the server instead of being
            // answered from a stored response.
            request.setShouldCache(false);
            request.send();
        }
    }

    public RoleListAdapter(List<RoleAccountListItem> roleList) {
        this.roleList = roleList;
    }

    @Override
    public int getItemCount() {
        // The count is the list's current size; a null list would throw here.
        return roleList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Keeps the attached RecyclerView so onClick can turn a row view into its adapter
        // position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        recyclerView.getChildAdapterPosition(v);
    }
}
