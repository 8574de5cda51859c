/*
 * Moves an Order.ShopTradeRefundVo through an Android Parcel with the Parceler runtime, using the
 * same scheme as the Order wrapper. An identity key comes first, then refundStatus, applyTime,
 * operatorName and refundSn, in a fixed order that read and write share. Order's reader and writer
 * call the static methods directly and pass their own identity map. The Creator and writeToParcel
 * start a new map on each use.
 */
package com.bravenex.cashier.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Order$ShopTradeRefundVo$$Parcelable
    implements Parcelable, ParcelWrapper<Order.ShopTradeRefundVo>
{

    public Order.ShopTradeRefundVo shopTradeRefundVo$$0;
    public static final Parcelable.Creator<Order$ShopTradeRefundVo$$Parcelable> CREATOR = new Parcelable.Creator<Order$ShopTradeRefundVo$$Parcelable>() {


        public Order$ShopTradeRefundVo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Order$ShopTradeRefundVo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Order$ShopTradeRefundVo$$Parcelable[] newArray(int i)
        {
            return new Order$ShopTradeRefundVo$$Parcelable[i];
        }
    }
;

    public Order$ShopTradeRefundVo$$Parcelable(Order.ShopTradeRefundVo refundvo)
    {
        shopTradeRefundVo$$0 = refundvo;
    }

    /**
     * Returns the instance already in the map for a known key. Otherwise it reads the four fields
     * in write's order, registering the new record under a reserved key first and, at the end,
     * under the key read from the parcel.
     */
    public static Order.ShopTradeRefundVo read(Parcel parcel, IdentityCollection identityMap)
    {
        Order.ShopTradeRefundVo refundvo;
        int identity;
        identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A key that is only reserved cannot be resolved to a finished record, so reading
            // stops with an exception.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Order.ShopTradeRefundVo)identityMap.get(identity);
        }
        refundvo = new Order.ShopTradeRefundVo();
        int reservedIdentity = identityMap.reserve();
        identityMap.put(reservedIdentity, refundvo);
        refundvo.refundStatus = parcel.readInt();
        refundvo.applyTime = parcel.readString();
        refundvo.operatorName = parcel.readString();
        refundvo.refundSn = parcel.readString();
        identityMap.put(identity, refundvo);
        return refundvo;
    }

    /**
     * An instance already keyed in this map is written as its key alone. Otherwise a new key is
     * assigned and written before the four fields, in the order read expects.
     */
    public static void write(Order.ShopTradeRefundVo refundvo, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(refundvo);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(refundvo));
            parcel.writeInt(refundvo.refundStatus);
            parcel.writeString(refundvo.applyTime);
            parcel.writeString(refundvo.operatorName);
            parcel.writeString(refundvo.refundSn);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Order.ShopTradeRefundVo getParcel()
    {
        return shopTradeRefundVo$$0;
    }

    /**
     * Used when the record is parceled on its own. The fresh map keeps its keys apart from any
     * Order write.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(shopTradeRefundVo$$0, parcel, i, new IdentityCollection());
    }

}
