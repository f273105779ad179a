/*
 * Holds one newspaper entry as five strings: resimAdi, mobilLink, baslik, masaustuLink and
 * mansetLink. Equality and hashing look at resimAdi alone, so two entries with the same resimAdi
 * count as one in hash sets and maps even when their links differ. The object passes between
 * Android components as a Parcelable: writeToParcel writes the five strings in a fixed order, and
 * the private Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.lanlevan.gazeteler;

import android.os.Parcel;
import android.os.Parcelable;

public class Gazete implements Parcelable{
    private String resimAdi;
    private String mobilLink;


    private String baslik;

    private String masaustuLink;
    private String mansetLink;

    public Gazete(String resimAdi, String mobilLink, String baslik, String masaustuLink, String mansetLink) {
        this.resimAdi = resimAdi;
        this.mobilLink = mobilLink;
        this.baslik = baslik;
        this.masaustuLink = masaustuLink;
        this.mansetLink = mansetLink;
    }

    public String getResimAdi() {
        return resimAdi;
    }

    public void setResimAdi(String resimAdi) {
        this.resimAdi = resimAdi;
    }

    public String getMobilLink() {
        return mobilLink;
    }

    public void setMobilLink(String mobileUrl) {
        this.mobilLink = mobileUrl;
    }


    public String getBaslik() {
        return baslik;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    @Override
    public int hashCode() {
        // Uses only resimAdi so it agrees with equals; a null resimAdi hashes to 31.
        return 31 + ((resimAdi == null) ? 0 : resimAdi.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        // Starts true and is cleared by any mismatch; a null resimAdi matches only another null
        // resimAdi.
        boolean isEquals = true;
        if (this == obj)
            isEquals = true;
        else if (obj == null)
            isEquals = false;
        else if (getClass() != obj.getClass()) {
            isEquals = false;
        }else{
            Gazete other = (Gazete) obj;
            if (resimAdi == null) {
                if (other.resimAdi!= null) {
                    isEquals = false;
                }
            } else if (!resimAdi.equals(other.resimAdi)) {
                isEquals = false;
            }
        }
         return isEquals;
    }

    public String getMasaustuLink() {
        return masaustuLink;
    }

    public void setMasaustuLink(String masaustuLink) {
        this.masaustuLink = masaustuLink;
    }

    public String getMansetLink() {
        return mansetLink;
    }

    public void setMansetLink(String mansetLink) {
        this.mansetLink = mansetLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here must match the reads in the Parcel constructor, because fields are read
        // back by position, not by name; reordering one side swaps the values.
        out.writeString(resimAdi);
        out.writeString(mobilLink);
        out.writeString(baslik);
        out.writeString(masaustuLink);
        out.writeString(mansetLink);
    }


    /**
     * Android calls this to rebuild Gazete objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Gazete> CREATOR = new Parcelable.Creator<Gazete>() {
        public Gazete createFromParcel(Parcel in) {
            return new Gazete(in);
        }

        public Gazete[] newArray(int size) {
            return new Gazete[size];
        }
    };

    private Gazete(Parcel in) {
        this.resimAdi = in.readString();
        this.mobilLink = in.readString();
        this.baslik = in.readString();
        this.masaustuLink = in.readString();
        this.mansetLink = in.readString();
    }}
