/*
 * Value object for display settings (duration, size, text and background colors, px, a nullable
 * integer list, bgpic, face) that can travel between Android components as a Parcelable.
 * writeToParcel flattens every field to ints in a fixed order, and SettingsBeanCreator reads them
 * back in exactly that order, so adding, removing or reordering a field means editing both
 * together. equals and hashCode cover all eight fields and compare the list by its contents.
 */
package small.function.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SettingsBean implements Parcelable {

  private int duration;
  private int size;
  private int textcolor;
  private int bgcolor;
  private int px;
  private ArrayList<Integer> texttype;
  private int bgpic;
  private int face;

  public SettingsBean(int duration, int size, @ColorInt int textcolor, @ColorInt int bgcolor, int px, ArrayList<Integer> texttype, int bgpic, int face) {
    this.duration = duration;
    this.size = size;
    this.textcolor = textcolor;
    this.bgcolor = bgcolor;
    this.px = px;
    this.texttype = texttype;
    this.bgpic = bgpic;
    this.face = face;
  }

  public final int getDuration() {
    return this.duration;
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SettingsBean) {
        SettingsBean bean = (SettingsBean)other;
        // areEqual is a null-safe equals, so two null lists match, while null and an empty list do
        // not.
        if (this.duration == bean.duration && this.size == bean.size && this.textcolor == bean.textcolor && this.bgcolor == bean.bgcolor && this.px == bean.px && Intrinsics.areEqual(this.texttype, bean.texttype) && this.bgpic == bean.bgpic && this.face == bean.face) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    // Classic 31-multiplier fold in field order; int overflow simply wraps, which is harmless for
    // a hash. A null list adds 0 to the running value.
    int result = ((((this.duration * 31 + this.size) * 31 + this.textcolor) * 31 + this.bgcolor) * 31 + this.px) * 31;
    int listHash = 0;
    ArrayList<Integer> list = this.texttype;
    if (list != null) {
      listHash = list.hashCode();
    }

    return ((result + listHash) * 31 + this.bgpic) * 31 + this.face;
  }

  public String toString() {
    return "SettingsBean(duration=" + this.duration + ", size=" + this.size + ", textcolor=" + this.textcolor + ", bgcolor=" + this.bgcolor + ", px=" + this.px + ", texttype=" + this.texttype + ", bgpic=" + this.bgpic + ", face=" + this.face + ")";
  }


  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeInt(this.duration);
    parcel.writeInt(this.size);
    parcel.writeInt(this.textcolor);
    parcel.writeInt(this.bgcolor);
    parcel.writeInt(this.px);
    Collection<Integer> values = this.texttype;
    // A 1/0 presence flag precedes the list so the reader can restore null rather than an empty
    // list; when the list is present, its size comes next, then each element as an int.
    if (values != null) {
      parcel.writeInt(1);
      parcel.writeInt(values.size());
      Iterator<Integer> iterator = values.iterator();

      while(iterator.hasNext()) {
        parcel.writeInt(iterator.next());
      }
    } else {
      parcel.writeInt(0);
    }

    parcel.writeInt(this.bgpic);
    parcel.writeInt(this.face);
  }

  public static final class SettingsBeanCreator implements Parcelable.Creator<SettingsBean> {

    public final SettingsBean createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");
      int duration = in.readInt();
      int size = in.readInt();
      int textcolor = in.readInt();
      int bgcolor = in.readInt();
      int px = in.readInt();
      ArrayList<Integer> texttype;
      // Reads the presence flag written by writeToParcel: nonzero means a size and that many ints
      // follow, while zero restores null.
      if (in.readInt() != 0) {
        int count = in.readInt();
        texttype = new ArrayList<>(count);

        // Counts down from the stored size, so a size of 0 gives an empty list; size 3 reads three
        // ints in the order they were written.
        for (; count != 0; count--) {
          texttype.add(in.readInt());
        }
      } else {
        texttype = null;
      }

      int bgpic = in.readInt();
      int face = in.readInt();
      return new SettingsBean(duration, size, textcolor, bgcolor, px, texttype, bgpic, face);
    }

    public final SettingsBean[] newArray(int size) {
      return new SettingsBean[size];
    }
  }

  /**
   * Android finds this static CREATOR field by name when unparcelling, so it must stay public,
   * static and named CREATOR.
   */
  public static final Creator<SettingsBean> CREATOR = new SettingsBeanCreator();
}
