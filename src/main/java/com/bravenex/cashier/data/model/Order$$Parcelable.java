/*
 * Lets an Order travel through an Android Parcel with the Parceler runtime. The wrapper holds one
 * Order. writeToParcel passes it to the static write method with a fresh IdentityCollection, and
 * CREATOR rebuilds it through the static read method with another fresh collection. write and read
 * walk the same fields in the same order, so that sequence alone defines the parcel layout. The
 * nested refund record is handed to Order$ShopTradeRefundVo$$Parcelable at the same position on
 * both sides. The identity collection lets an instance met twice in one pass be written once and
 * then referenced by its integer key.
 */
package com.bravenex.cashier.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Order$$Parcelable
    implements Parcelable, ParcelWrapper<Order>
{

    /**
     * The wrapped order, set by the constructor and returned unchanged by getParcel.
     */
    public Order order$$0;
    /**
     * Android uses this to rebuild the wrapper. Each parcel is read with its own empty
     * IdentityCollection, so identity keys never carry over from one parcel to another.
     */
    public static final Parcelable.Creator<Order$$Parcelable> CREATOR = new Parcelable.Creator<Order$$Parcelable>() {


        public Order$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Order$$Parcelable(read(parcel, new IdentityCollection()));
        }

        // Array factory required by Parcelable.Creator; the slots start out null.
        public Order$$Parcelable[] newArray(int i)
        {
            return new Order$$Parcelable[i];
        }
    }
;

    public Order$$Parcelable(Order order1)
    {
        order$$0 = order1;
    }

    /**
     * Reads one Order in the layout that write produces. The first int is the identity key. If the
     * map already holds that key, the existing instance is returned and no fields are read, which
     * is how a repeated reference resolves to the same object. Otherwise every field is read in
     * exactly write's order, so adding or moving a field on one side only shifts every later read.
     */
    public static Order read(Parcel parcel, IdentityCollection identityMap)
    {
        Order order1;
        int identity;
        identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // When the map marks the key as reserved rather than holding a finished instance,
            // reading cannot go on and a ParcelerRuntimeException is thrown instead of returning a
            // half-built object.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Order)identityMap.get(identity);
        }
        // The instance is created and registered under a freshly reserved key before any field is
        // read, so the nested shopTradeRefundVo read further down works against the same map.
        order1 = new Order();
        int reservedIdentity = identityMap.reserve();
        identityMap.put(reservedIdentity, order1);
        order1.notFavorFee = parcel.readString();
        int storedRefundValue;
        int invitationValue;
        boolean storedFlag;
        boolean showRefund;
        // Nullable Long: write puts -1 for null, or 1 followed by the value. Any negative marker
        // therefore yields null, and the long is read only when the marker is not negative.
        if(parcel.readInt() < 0)
            order1.commissionRate = null;
        else
            order1.commissionRate = Long.valueOf(parcel.readLong());
        order1.orderFee = parcel.readString();
        order1.shopReductionFee = parcel.readString();
        order1.promotionChargeFee = parcel.readString();
        order1.isMember = parcel.readInt();
        order1.billFee = parcel.readString();
        // Booleans travel as ints. Only exactly 1 becomes true, so 0 or any other value reads as
        // false.
        if(parcel.readInt() == 1)
            storedFlag = true;
        else
            storedFlag = false;
        order1.storedOrderFlag = storedFlag;
        order1.serviceCharge = parcel.readString();
        order1.payFee = parcel.readString();
        order1.payType = parcel.readInt();
        order1.totalConsume = parcel.readString();
        // Same marker scheme as commissionRate, here for the nullable Integer favorType.
        if(parcel.readInt() < 0)
            order1.favorType = null;
        else
            order1.favorType = Integer.valueOf(parcel.readInt());
        order1.headimgurl = parcel.readString();
        order1.nickname = parcel.readString();
        order1.statusName = parcel.readString();
        order1.id = parcel.readInt();
        order1.tradeType = parcel.readInt();
        order1.platformReductionFee = parcel.readString();
        order1.memberTag = parcel.readInt();
        if(parcel.readInt() == 1)
            showRefund = true;
        else
            showRefund = false;
        order1.showRefundFlag = showRefund;
        order1.usedStoredAmount = parcel.readString();
        order1.reductionFee = parcel.readString();
        order1.arrivalAmount = parcel.readString();
        order1.tradeNo = parcel.readString();
        order1.eraseAmount = parcel.readString();
        order1.promotionSaleFee = parcel.readString();
        order1.mobile = parcel.readString();
        order1.incomeFee = parcel.readString();
        order1.profitShopAmount = parcel.readString();
        order1.levelName = parcel.readString();
        order1.shortLevelName = parcel.readString();
        storedRefundValue = parcel.readInt();
        boolean storedRefund = false;
        if(storedRefundValue == 1)
            storedRefund = true;
        order1.canStoredRefundFlag = storedRefund;
        // Calls the nested record's reader at exactly this position and passes the shared map, so
        // a refund record written earlier in this parcel comes back as the same instance.
        order1.shopTradeRefundVo = Order$ShopTradeRefundVo$$Parcelable.read(parcel, identityMap);
        order1.correctStatus = parcel.readInt();
        invitationValue = parcel.readInt();
        boolean invitation = false;
        if(invitationValue == 1)
            invitation = true;
        order1.invitationOrderFlag = invitation;
        order1.payTypeName = parcel.readString();
        order1.tradeDiscount = parcel.readInt();
        order1.levelIndex = parcel.readInt();
        order1.tradeTime = parcel.readString();
        order1.tradeTypeName = parcel.readString();
        order1.rechargeAmount = parcel.readString();
        order1.benefitDesc = parcel.readString();
        order1.posFrozenAmountYuan = parcel.readString();
        order1.posFrozenStatus = parcel.readInt();
        order1.status = parcel.readInt();
        // Stores the finished order under the key read from the parcel, so a later key-only entry
        // with that number returns this object.
        identityMap.put(identity, order1);
        return order1;
    }

    /**
     * Writes one Order. getKey returns -1 for an instance not yet in this map; put then assigns a
     * new key, which is written first and followed by every field. An instance already written in
     * this pass gets only its key, e.g. a second occurrence costs a single int, and read hands
     * back the first instance for it.
     */
    public static void write(Order order1, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(order1);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(order1));
            parcel.writeString(order1.notFavorFee);
            // Null is written as -1 alone; a value is written as 1 followed by the long, two
            // entries that read consumes together.
            if(order1.commissionRate == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(order1.commissionRate.longValue());
            }
            parcel.writeString(order1.orderFee);
            parcel.writeString(order1.shopReductionFee);
            parcel.writeString(order1.promotionChargeFee);
            parcel.writeInt(order1.isMember);
            parcel.writeString(order1.billFee);
            int storedFlag;
            int showRefund;
            int storedRefund;
            int invitation;
            // true becomes 1 and false becomes 0, matching read's test for exactly 1.
            if(order1.storedOrderFlag)
                storedFlag = 1;
            else
                storedFlag = 0;
            parcel.writeInt(storedFlag);
            parcel.writeString(order1.serviceCharge);
            parcel.writeString(order1.payFee);
            parcel.writeInt(order1.payType);
            parcel.writeString(order1.totalConsume);
            if(order1.favorType == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(order1.favorType.intValue());
            }
            parcel.writeString(order1.headimgurl);
            parcel.writeString(order1.nickname);
            parcel.writeString(order1.statusName);
            parcel.writeInt(order1.id);
            parcel.writeInt(order1.tradeType);
            parcel.writeString(order1.platformReductionFee);
            parcel.writeInt(order1.memberTag);
            if(order1.showRefundFlag)
                showRefund = 1;
            else
                showRefund = 0;
            parcel.writeInt(showRefund);
            parcel.writeString(order1.usedStoredAmount);
            parcel.writeString(order1.reductionFee);
            parcel.writeString(order1.arrivalAmount);
            parcel.writeString(order1.tradeNo);
            parcel.writeString(order1.eraseAmount);
            parcel.writeString(order1.promotionSaleFee);
            parcel.writeString(order1.mobile);
            parcel.writeString(order1.incomeFee);
            parcel.writeString(order1.profitShopAmount);
            parcel.writeString(order1.levelName);
            parcel.writeString(order1.shortLevelName);
            if(order1.canStoredRefundFlag)
                storedRefund = 1;
            else
                storedRefund = 0;
            parcel.writeInt(storedRefund);
            // The nested record's writer runs inline at the position read expects it, with the
            // same map and flags.
            Order$ShopTradeRefundVo$$Parcelable.write(order1.shopTradeRefundVo, parcel, i, identityMap);
            parcel.writeInt(order1.correctStatus);
            if(order1.invitationOrderFlag)
                invitation = 1;
            else
                invitation = 0;
            parcel.writeInt(invitation);
            parcel.writeString(order1.payTypeName);
            parcel.writeInt(order1.tradeDiscount);
            parcel.writeInt(order1.levelIndex);
            parcel.writeString(order1.tradeTime);
            parcel.writeString(order1.tradeTypeName);
            parcel.writeString(order1.rechargeAmount);
            parcel.writeString(order1.benefitDesc);
            parcel.writeString(order1.posFrozenAmountYuan);
            parcel.writeInt(order1.posFrozenStatus);
            parcel.writeInt(order1.status);
        }
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    public int describeContents()
    {
        return 0;
    }

    public Order getParcel()
    {
        return order$$0;
    }

    /**
     * Each call starts a new IdentityCollection, so keys are unique only within this one parcel
     * write.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(order$$0, parcel, i, new IdentityCollection());
    }

}
