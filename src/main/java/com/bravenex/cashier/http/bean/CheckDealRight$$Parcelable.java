package com.bravenex.cashier.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Code generated automatically by Parceler Do not edit
public class CheckDealRight$$Parcelable
    implements Parcelable, ParcelWrapper<CheckDealRight> {
  public CheckDealRight checkDealRight$$0;

  public CheckDealRight$$Parcelable(CheckDealRight checkDealRight$$2) {
    checkDealRight$$0 = checkDealRight$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(checkDealRight$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(CheckDealRight checkDealRight$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
    int identity$$0 = identitySet$$0.getKey(checkDealRight$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      identity$$0 = identitySet$$0.put(checkDealRight$$1);
      parcel$$1.writeInt(identity$$0);
      parcel$$1.writeInt(checkDealRight$$1.showReduction ? 1 : 0);
      parcel$$1.writeString(checkDealRight$$1.totalMonthAmountYuan);
      parcel$$1.writeInt(checkDealRight$$1.showMonthReduction ? 1 : 0);
      parcel$$1.writeString(checkDealRight$$1.totalPosSubsidyAmountYuan);
      parcel$$1.writeString(checkDealRight$$1.totalPosZeroAmountYuan);
      parcel$$1.writeInt(checkDealRight$$1.showStoredReduction ? 1 : 0);
      parcel$$1.writeString(checkDealRight$$1.waitMonthAmountYuan);
      parcel$$1.writeInt(checkDealRight$$1.reductionType);
      parcel$$1.writeString(checkDealRight$$1.frozenAmountYuan);
      parcel$$1.writeInt(checkDealRight$$1.posStatus);
      parcel$$1.writeInt(checkDealRight$$1.showPosReduction ? 1 : 0);
      parcel$$1.writeString(checkDealRight$$1.subsidyAmountYuan);
      parcel$$1.writeString(checkDealRight$$1.totalAlarmFeeYuan);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CheckDealRight getParcel() {
    return checkDealRight$$0;
  }

  public static final Parcelable.Creator<com.bravenex.cashier.http.bean.CheckDealRight$$Parcelable> CREATOR = new Parcelable.Creator<com.bravenex.cashier.http.bean.CheckDealRight$$Parcelable>() {
    @Override
    public com.bravenex.cashier.http.bean.CheckDealRight$$Parcelable createFromParcel(
        Parcel parcel$$3) {
      return new com.bravenex.cashier.http.bean.CheckDealRight$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.bravenex.cashier.http.bean.CheckDealRight$$Parcelable[] newArray(int size) {
      return new com.bravenex.cashier.http.bean.CheckDealRight$$Parcelable[size];
    }
  };

  public static CheckDealRight read(Parcel parcel$$4, IdentityCollection identitySet$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identitySet$$1.containsKey(identity$$1)) {
      if (identitySet$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CheckDealRight) identitySet$$1.get(identity$$1);
    }
    int reservation$$0 = identitySet$$1.reserve();
    CheckDealRight checkDealRight$$3 = new CheckDealRight();
    identitySet$$1.put(reservation$$0, checkDealRight$$3);
    checkDealRight$$3.showReduction = parcel$$4.readInt() == 1;
    checkDealRight$$3.totalMonthAmountYuan = parcel$$4.readString();
    checkDealRight$$3.showMonthReduction = parcel$$4.readInt() == 1;
    checkDealRight$$3.totalPosSubsidyAmountYuan = parcel$$4.readString();
    checkDealRight$$3.totalPosZeroAmountYuan = parcel$$4.readString();
    checkDealRight$$3.showStoredReduction = parcel$$4.readInt() == 1;
    checkDealRight$$3.waitMonthAmountYuan = parcel$$4.readString();
    checkDealRight$$3.reductionType = parcel$$4.readInt();
    checkDealRight$$3.frozenAmountYuan = parcel$$4.readString();
    checkDealRight$$3.posStatus = parcel$$4.readInt();
    checkDealRight$$3.showPosReduction = parcel$$4.readInt() == 1;
    checkDealRight$$3.subsidyAmountYuan = parcel$$4.readString();
    checkDealRight$$3.totalAlarmFeeYuan = parcel$$4.readString();
    identitySet$$1.put(identity$$1, checkDealRight$$3);
    return checkDealRight$$3;
  }
}
