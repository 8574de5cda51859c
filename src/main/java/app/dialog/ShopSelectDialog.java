/*
 * A dialog that lets the user pick one shop or account from a list, with an optional title, button
 * texts and ok handler. The constructor takes the starting shopId and shopName from
 * AppPreferences. onCreate builds the rows from a fixed sample of shops when accounts is null, or
 * otherwise from the accounts, and preselects the row whose shop name matches shopName.
 * ShopListAdapter then writes the tapped row's id and name into shopId and shopName, so callers
 * can read the choice from these fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.data.model.Shop;
import com.bravenex.cashier.http.bean.AccountListItem;

import app.cashier.core.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopSelectDialog extends Dialog implements ShopListAdapter.ShopSelectListener {

    public String title;
    public String okText;
    public String cancelText;
    public View.OnClickListener okListener;
    public View.OnClickListener cancelListener;
    public String shopId;
    public String shopName;

    public RecyclerView shopList;
    public LinearLayoutManager layoutManager;
    public ShopListAdapter adapter;
    public TextView okButton;
    public TextView cancelButton;
    /**
     * Row highlighted and scrolled to when the dialog opens; it stays 0 if no account matches.
     */
    public int selectedIndex=0;
    public AppPreferences session;
    public ArrayList<AccountListItem> accounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shop_select_dialog);
        TextView titleTextView = (TextView) findViewById(R.id.tv_dialog_title);
        okButton = (TextView) findViewById(R.id.tv_dialog_ok);
        cancelButton = (TextView) findViewById(R.id.tv_dialog_cancel);
        shopList = (RecyclerView) findViewById(R.id.rcv_shop_list);

        layoutManager = new LinearLayoutManager(getContext());
        shopList.setLayoutManager(layoutManager);

        // An empty or null text keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }

        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        // With no ok handler given, ok only closes the dialog.
        if (okListener != null) {
            okButton.setOnClickListener(okListener);
        } else {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // The constructor always sets cancelListener to null, so cancel takes the dismiss branch
        // unless the field is changed before onCreate.
        cancelButton.setOnClickListener(cancelListener != null ? okListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        List<Shop> shops = Arrays.asList(
                new Shop("111", "萌芽店"),
                new Shop("222", "植物园店"),
                new Shop("55", "龙洞店"),
                new Shop("555", "龙洞2店"),
                new Shop("66", "龙洞3店"),
                new Shop("55775", "龙洞4店"),
                new Shop("2252", "植物园2店")
        );
        if(accounts==null){
            adapter=new ShopListAdapter(getContext(), shops);
        }else{
          int len =  accounts.size();
          // If the first account has a login name, its id and shop name replace the values from
          // preferences as the default. An empty list sets shopId to "0".
          if(len>0){
              if(accounts.get(0).getLoginName()!=null){
                  shopId=String.valueOf(accounts.get(0).getId());
                  shopName=accounts.get(0).getShopName();
              }
          }else{
              shopId=String.valueOf(0);
          }
          // This local list hides the RecyclerView field shopList only inside this block; the
          // setAdapter call below uses the field.
          ArrayList<Shop> shopList=new ArrayList<>(len);
          Shop itemShop;
            for(int i=0;i<len;i++){
                if(accounts.get(i).getLoginName()!=null){
                    // Accounts with a login show as login(shop), e.g. login "a" and shop "B" give
                    // "a(B)".
                    itemShop=new Shop(String.valueOf(accounts.get(i).getId()),accounts.get(i).getLoginName()+"("+accounts.get(i).getShopName()+")");
                }else{
                    itemShop=new Shop(String.valueOf(accounts.get(i).getId()),accounts.get(i).getShopName());
                }
                // Matching is by shop name only. If several accounts match, the last one wins both
                // selectedIndex and shopId.
                if(shopName.equals(accounts.get(i).getShopName())){
                    selectedIndex=i;
                    shopId=String.valueOf(accounts.get(i).getId());
                }
                shopList.add(itemShop);
            }
            adapter=new ShopListAdapter(getContext(),shopList);
        }
        // Registers this dialog as the adapter's listener so row taps update shopId and shopName.
        adapter.listener = this;
        shopList.setAdapter(adapter);

        shopList.smoothScrollToPosition(selectedIndex);
        adapter.setSelectedPosition(selectedIndex);
    }

    public ShopSelectDialog(Context context, ArrayList<AccountListItem> accountShops , String title, View.OnClickListener okListener, View.OnClickListener cancelListener, String okText, String cancelText) {
        super(context, R.style.Dialog);
        this.title = title;
        this.okText = okText;
        this.cancelText = cancelText;
        this.okListener = okListener;
        this.cancelListener = null;
        this.accounts=accountShops;
        session=new AppPreferences(getContext().getApplicationContext());
        this.shopId=String.valueOf(session.getShopId());
        this.shopName=session.getShopName();

    }
}
