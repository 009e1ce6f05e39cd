/*
 * Plain holder for one reading: the screens build it, DatabaseHandler stores and reads it back,
 * and the adapters display it.
 */
package com.quatano.recorderbodypulse;

/**
 * One blood-pressure reading. All values are kept as the text the screens store and show; the date
 * is "dd/MM/yyyy hh:mm aa". A reading read back from the database keeps its row id.
 */
public class BloodPressure {
    /**
     * Stays 0 unless DatabaseHandler.GetAllBpLogs sets it from the row; deleteBloodpressure uses
     * it to pick the row to delete.
     */
    int id;
    String heartrate, systolic, diastolic, dateTime, height, heightUnit, weight, weightUnit;

    /**
     * Leaves height, weight and both units null; the adapters treat a null weight as no profile.
     */
    public BloodPressure(String heartrate, String systolic, String diastolic, String dateTime) {
        this.heartrate = heartrate;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.dateTime = dateTime;
    }

    /**
     * Used when the profile is known, as AddDataFragment does.
     */
    public BloodPressure(String heartrate, String systolic, String diastolic, String dateTime,
                         String height, String heightUnit, String weight, String weightUnit) {
        this(heartrate, systolic, diastolic, dateTime);
        this.height = height;
        this.heightUnit = heightUnit;
        this.weight = weight;
        this.weightUnit = weightUnit;
    }

    public String GetHeartrate() { return heartrate; }
    public String GetSystolic() { return systolic; }
    public String Getdiastolic() { return diastolic; }
    public String GetDateTime() { return dateTime; }
    public String GetHeight() { return height; }
    public String GetHeightUnit() { return heightUnit; }
    public String GetWeight() { return weight; }
    public String GetWeightUnit() { return weightUnit; }
}
