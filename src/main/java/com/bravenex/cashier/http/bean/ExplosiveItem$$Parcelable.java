package com.bravenex.cashier.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Code generated automatically by Parceler Do not edit
public class ExplosiveItem$$Parcelable
    implements Parcelable, ParcelWrapper<ExplosiveItem> {
  public ExplosiveItem explosiveItem$$0;

  public ExplosiveItem$$Parcelable(ExplosiveItem explosiveItem$$2) {
    explosiveItem$$0 = explosiveItem$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(explosiveItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ExplosiveItem explosiveItem$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(explosiveItem$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      identity$$0 = identitySet$$0.put(explosiveItem$$1);
      parcel$$1.writeInt(identity$$0);
      parcel$$1.writeString(explosiveItem$$1.couponName);
      parcel$$1.writeString(explosiveItem$$1.totalFee);
      parcel$$1.writeString(explosiveItem$$1.serial);
      parcel$$1.writeString(explosiveItem$$1.incomeFee);
      parcel$$1.writeString(explosiveItem$$1.orderFee);
      parcel$$1.writeString(explosiveItem$$1.voucherReductionFee);
      parcel$$1.writeString(explosiveItem$$1.type);
      parcel$$1.writeString(explosiveItem$$1.explosiveKey);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ExplosiveItem getParcel() {
    return explosiveItem$$0;
  }

  public static final Parcelable.Creator<ExplosiveItem$$Parcelable> CREATOR = new Parcelable.Creator<ExplosiveItem$$Parcelable>() {
    @Override
    public ExplosiveItem$$Parcelable createFromParcel(
        Parcel parcel$$3) {
      return new ExplosiveItem$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ExplosiveItem$$Parcelable[] newArray(int size) {
      return new ExplosiveItem$$Parcelable[size];
    }
  };

  public static ExplosiveItem read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      if (identitySet$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ExplosiveItem) identitySet$$1.get(identity$$1);
    }
    int reservation$$0 = identitySet$$1.reserve();
    ExplosiveItem explosiveItem$$3 = new ExplosiveItem();
    identitySet$$1.put(reservation$$0, explosiveItem$$3);
    explosiveItem$$3.couponName = parcel$$4.readString();
    explosiveItem$$3.totalFee = parcel$$4.readString();
    explosiveItem$$3.serial = parcel$$4.readString();
    explosiveItem$$3.incomeFee = parcel$$4.readString();
    explosiveItem$$3.orderFee = parcel$$4.readString();
    explosiveItem$$3.voucherReductionFee = parcel$$4.readString();
    explosiveItem$$3.type = parcel$$4.readString();
    explosiveItem$$3.explosiveKey = parcel$$4.readString();
    identitySet$$1.put(identity$$1, explosiveItem$$3);
    return explosiveItem$$3;
  }
}
