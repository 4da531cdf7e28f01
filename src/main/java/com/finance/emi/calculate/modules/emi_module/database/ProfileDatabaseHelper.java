/*
 * Stores loan profiles in one SQLite table, PROFILES, inside emi_profiles.db, and turns its rows
 * back into LoanDetails objects. insertProfile and updateProfile share the same mapping from
 * arguments to columns and flatten the five list arguments to JSON text with Gson. getAllProfiles
 * and getNotifiedProfiles run a query and build one LoanDetails per row from a fixed set of
 * columns. The Android open helper calls onCreate for a fresh file and onUpgrade when the stored
 * version is below DB_VERSION. Column names in onCreate, the v3 upgrade list, the writers and the
 * readers must therefore stay in step.
 */
package com.finance.emi.calculate.modules.emi_module.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.finance.emi.calculate.modules.emi_module.data.LoanDetails;
import com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestChange;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import com.finance.emi.calculate.modules.emi_module.ui.models.Moratorium;
import com.finance.emi.calculate.modules.emi_module.ui.models.Repayment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only the two read methods come from ProfileRepository. Callers must hold the concrete class to
 * reach insertProfile, updateProfile and deleteProfile.
 */
public class ProfileDatabaseHelper extends SQLiteOpenHelper implements ProfileRepository {

    /**
     * Schema version handed to SQLiteOpenHelper. Raising it makes the helper call onUpgrade with
     * this value as newVersion on devices holding an older file, and onUpgrade acts only for the
     * values 2 and 3.
     */
    private static final int DB_VERSION = 3;

    public ProfileDatabaseHelper(Context context) {
        // The null cursor factory selects the default Cursor. The file itself is opened lazily on
        // the first getWritableDatabase call, not here.
        super(context, "emi_profiles.db", null, DB_VERSION);
    }

    @Override
    public ArrayList<LoanDetails> getAllProfiles() {
        // A failure gives null and a table with no rows gives an empty list, so callers can tell
        // the two apart.
        ArrayList<LoanDetails> profiles = new ArrayList<>();
        SQLiteDatabase db;
        Cursor cursor;
        try {
            // A writable handle is requested even though this method only reads. Opening the file
            // here is also what triggers onCreate or onUpgrade when needed.
            db = this.getWritableDatabase();
            String formQuery = "select * from PROFILES";
            cursor = db.rawQuery(formQuery, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open the database or prepare the query ends here with null. Rows are
            // read outside this try, so errors while reading them still reach the caller.
            return null;
        }
        if (cursor != null) {
            // On an empty result moveToFirst leaves the cursor past the end, so isAfterLast is
            // true at once and the loop body never runs.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // Each column is looked up by name, so column order in the table does not matter.
                // The numbers and disburse_date sit in TEXT columns and are converted back by
                // getDouble and getLong. is_yearly comes back as the text true or false, and the
                // five JSON columns are passed on as stored strings. created_date is written by
                // insert and update but not read here.
                LoanDetails profile = new LoanDetails(cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getDouble(cursor.getColumnIndex("principle")),
                        cursor.getDouble(cursor.getColumnIndex("duration")),
                        cursor.getDouble(cursor.getColumnIndex("interest")),
                        cursor.getDouble(cursor.getColumnIndex("emi")),
                        cursor.getDouble(cursor.getColumnIndex("tot_interest")),
                        cursor.getDouble(cursor.getColumnIndex("principle_interest")),
                        cursor.getString(cursor.getColumnIndex("is_yearly")),
                        cursor.getString(cursor.getColumnIndex("lan")),
                        cursor.getString(cursor.getColumnIndex("ltf")),
                        cursor.getString(cursor.getColumnIndex("contact_number")),
                        cursor.getString(cursor.getColumnIndex("contact_email")),
                        cursor.getLong(cursor.getColumnIndex("disburse_date")),
                        cursor.getString(cursor.getColumnIndex("loan_type")),
                        cursor.getString(cursor.getColumnIndex("fees_charges")),
                        cursor.getString(cursor.getColumnIndex("interest_saver")),
                        cursor.getString(cursor.getColumnIndex("moratorium_details")),
                        cursor.getString(cursor.getColumnIndex("repayment_details")),
                        cursor.getString(cursor.getColumnIndex("variable_interest")),
                        cursor.getInt(cursor.getColumnIndex("notification")));
                profiles.add(profile);
                cursor.moveToNext();
            }
            cursor.close(); // avoid memory leak
            // Closing the shared database means the next call on this helper reopens the file
            // through getWritableDatabase.
            db.close();
        } else {
            profiles = null;
        }
        return profiles;
    }

    /**
     * Returns true whenever the statement runs without an exception, including when no row has
     * that id. getWritableDatabase sits outside the try, so a failure to open the file is thrown
     * to the caller.
     */
    public boolean deleteProfile(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // rawQuery only prepares the statement, and the DELETE is carried out when the cursor
            // is first moved. That is why moveToFirst follows even though no rows are expected.
            Cursor curs = db.rawQuery("DELETE FROM PROFILES WHERE id=" + id, null);
            curs.moveToFirst();
            curs.close();
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Overwrites the row with the given id using the same argument-to-column mapping as
     * insertProfile. Returns true only when at least one row changed, so an unknown id gives
     * false, and any exception also gives false.
     */
    public boolean updateProfile(int id, String name, Double principle, Double duration, Double interest, Double emi, Double totalInterest, Double totalRepayment, long disbursementTime, long createdDate,
                                 boolean yearlyInterest, String loanAccountNumber,
                                 String loanTakenFrom, String contactNumber, String contactEmail,String loanType, ArrayList<Repayment> repaymentDetails, ArrayList<InterestChange> interestVariationDetails, ArrayList<FeesCharges> feesChargesDetails, ArrayList<InterestSaver> interestSaverDetails, ArrayList<Moratorium> moratoriumDetails,
                                 int isNotification) {
        // Each anonymous TypeToken subclass captures the full generic list type, so Gson writes
        // each list using its declared element class.
        Type feesChargesType = new TypeToken<ArrayList<FeesCharges>>() {
        }.getType();
        Type repaymentType = new TypeToken<ArrayList<Repayment>>() {
        }.getType();
        Type interestChangeType = new TypeToken<ArrayList<InterestChange>>() {
        }.getType();
        Type interestSaverType = new TypeToken<ArrayList<InterestSaver>>() {
        }.getType();
        Type moratoriumType = new TypeToken<ArrayList<Moratorium>>() {
        }.getType();
        ContentValues content = new ContentValues();
        content.put("name", name);
        content.put("principle", principle);
        content.put("interest", interest);
        content.put("duration", duration);
        content.put("emi", emi);
        content.put("tot_interest", totalInterest);
        content.put("principle_interest", totalRepayment);
        content.put("disburse_date", disbursementTime);
        content.put("created_date", createdDate);
        // Stored as the text true or false, which readers receive back as that string.
        content.put("is_yearly", String.valueOf(yearlyInterest));
        content.put("lan", loanAccountNumber);
        content.put("ltf", loanTakenFrom);
        content.put("contact_number", contactNumber);
        content.put("contact_email", contactEmail);
        content.put("loan_type", loanType);
        // Rows with 1 here are the ones getNotifiedProfiles selects.
        content.put("notification", isNotification);
        // A null list leaves its column out of the values. update then keeps whatever JSON the row
        // already holds, and insert leaves that column NULL. An empty list is written as [].
        if (feesChargesDetails != null)
            content.put("fees_charges", new Gson().toJson(feesChargesDetails, feesChargesType));
        if (interestSaverDetails != null)
            content.put("interest_saver", new Gson().toJson(interestSaverDetails, interestSaverType));
        if (moratoriumDetails != null)
            content.put("moratorium_details", new Gson().toJson(moratoriumDetails, moratoriumType));
        if (repaymentDetails != null)
            content.put("repayment_details", new Gson().toJson(repaymentDetails, repaymentType));
        if (interestVariationDetails != null)
            content.put("variable_interest", new Gson().toJson(interestVariationDetails, interestChangeType));

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // update returns the number of rows changed, which is 0 when no row has this id.
            long code = db.update("PROFILES", content, "id=" + id, null);
            return code > 0L;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds a new row without an id, so AUTOINCREMENT assigns one. Apart from the missing id
     * argument, the argument order and column mapping match updateProfile.
     */
    public boolean insertProfile(String name, Double principle, Double duration, Double interest, Double emi, Double totalInterest, Double totalRepayment, long disbursementTime, long createdDate,
                                 boolean yearlyInterest, String loanAccountNumber,
                                 String loanTakenFrom, String contactNumber, String contactEmail,String loanType, ArrayList<Repayment> repaymentDetails, ArrayList<InterestChange> interestVariationDetails, ArrayList<FeesCharges> feesChargesDetails, ArrayList<InterestSaver> interestSaverDetails, ArrayList<Moratorium> moratoriumDetails,
                                 int isNotification) {
        Type feesChargesType = new TypeToken<ArrayList<FeesCharges>>() {
        }.getType();
        Type repaymentType = new TypeToken<ArrayList<Repayment>>() {
        }.getType();
        Type interestChangeType = new TypeToken<ArrayList<InterestChange>>() {
        }.getType();
        Type interestSaverType = new TypeToken<ArrayList<InterestSaver>>() {
        }.getType();
        Type moratoriumType = new TypeToken<ArrayList<Moratorium>>() {
        }.getType();
        ContentValues content = new ContentValues();
        content.put("name", name);
        content.put("principle", principle);
        content.put("interest", interest);
        content.put("duration", duration);
        content.put("emi", emi);
        content.put("tot_interest", totalInterest);
        content.put("principle_interest", totalRepayment);
        content.put("disburse_date", disbursementTime);
        content.put("created_date", createdDate);
        content.put("is_yearly", String.valueOf(yearlyInterest));
        content.put("lan", loanAccountNumber);
        content.put("ltf", loanTakenFrom);
        content.put("contact_number", contactNumber);
        content.put("contact_email", contactEmail);
        content.put("loan_type", loanType);
        content.put("notification", isNotification);
        if (feesChargesDetails != null)
            content.put("fees_charges", new Gson().toJson(feesChargesDetails, feesChargesType));
        if (interestSaverDetails != null)
            content.put("interest_saver", new Gson().toJson(interestSaverDetails, interestSaverType));
        if (moratoriumDetails != null)
            content.put("moratorium_details", new Gson().toJson(moratoriumDetails, moratoriumType));
        if (repaymentDetails != null)
            content.put("repayment_details", new Gson().toJson(repaymentDetails, repaymentType));
        if (interestVariationDetails != null)
            content.put("variable_interest", new Gson().toJson(interestVariationDetails, interestChangeType));
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // insert returns the new row id, or -1 when the row could not be written, so any
            // non-negative result counts as success.
            long code = db.insert("PROFILES", null, content);
            return code >= 0L;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the same row-to-LoanDetails mapping and the same null and empty-list rules as
     * getAllProfiles, limited to rows whose notification column equals 1.
     */
    @Override
    public ArrayList<LoanDetails> getNotifiedProfiles() {
        ArrayList<LoanDetails> profiles = new ArrayList<>();
        SQLiteDatabase db;
        Cursor cursor;
        try {
            db = this.getWritableDatabase();
            // Excludes rows written with isNotification 0 and rows given the column by the v3
            // upgrade, where it defaults to 0.
            String formQuery = "select * from PROFILES where notification = 1";
            cursor = db.rawQuery(formQuery, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (cursor != null) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                LoanDetails profile = new LoanDetails(cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getDouble(cursor.getColumnIndex("principle")),
                        cursor.getDouble(cursor.getColumnIndex("duration")),
                        cursor.getDouble(cursor.getColumnIndex("interest")),
                        cursor.getDouble(cursor.getColumnIndex("emi")),
                        cursor.getDouble(cursor.getColumnIndex("tot_interest")),
                        cursor.getDouble(cursor.getColumnIndex("principle_interest")),
                        cursor.getString(cursor.getColumnIndex("is_yearly")),
                        cursor.getString(cursor.getColumnIndex("lan")),
                        cursor.getString(cursor.getColumnIndex("ltf")),
                        cursor.getString(cursor.getColumnIndex("contact_number")),
                        cursor.getString(cursor.getColumnIndex("contact_email")),
                        cursor.getLong(cursor.getColumnIndex("disburse_date")),
                        cursor.getString(cursor.getColumnIndex("loan_type")),
                        cursor.getString(cursor.getColumnIndex("fees_charges")),
                        cursor.getString(cursor.getColumnIndex("interest_saver")),
                        cursor.getString(cursor.getColumnIndex("moratorium_details")),
                        cursor.getString(cursor.getColumnIndex("repayment_details")),
                        cursor.getString(cursor.getColumnIndex("variable_interest")),
                        cursor.getInt(cursor.getColumnIndex("notification")));
                profiles.add(profile);
                cursor.moveToNext();
            }
            cursor.close(); // avoid memory leak
            db.close();
        } else {
            profiles = null;
        }
        return profiles;
    }

    /**
     * Runs when the database file has no schema yet. IF NOT EXISTS keeps it harmless if the table
     * is already present.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Numbers and dates sit in TEXT columns, and SQLite accepts the (200) length without
        // enforcing it. The five JSON list columns use unbounded TEXT. notification defaults to 0,
        // so rows that omit it are not picked up by getNotifiedProfiles.
        db.execSQL("CREATE TABLE IF NOT EXISTS PROFILES(id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "name VARCHAR(100) "
                + ", principle TEXT(200) "
                + ",interest TEXT(200) "
                + ",duration TEXT(200) "
                + ",emi TEXT(200) "
                + ",tot_interest TEXT(200) "
                + ",principle_interest TEXT(200) "
                + ",disburse_date TEXT(200) "
                + ",created_date TEXT(200) "
                + ",is_yearly TEXT(200) "
                + ",lan TEXT(200) "
                + ",ltf TEXT(200) "
                + ",contact_number TEXT(200) "
                + ",contact_email TEXT(200) "
                + ",loan_type TEXT(200) "
                + ",fees_charges TEXT "
                + ",interest_saver TEXT "
                + ",moratorium_details TEXT "
                + ",repayment_details TEXT "
                + ",variable_interest TEXT "
                + ",notification INTEGER DEFAULT 0 );");
    }

    /**
     * Brings an older PROFILES table up to the current column set by adding each missing column in
     * place, keeping existing rows. It branches on newVersion alone, not oldVersion, so with
     * DB_VERSION 3 only the v3 block runs, whatever version the file had.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Any exception is printed and swallowed. The remaining column additions in that pass are
        // then skipped, while the helper still records the new version.
        try {
            // V2 upgrade
            if (newVersion == 2) {
                // A query with every argument null is SELECT * FROM PROFILES. Only the column
                // names are used, and no rows are read.
                Cursor tablePeek = db.query("PROFILES", null, null, null, null, null, null);
                String[] columns = tablePeek.getColumnNames();
                if (columns != null && columns.length > 0) {
                    List<String> columnList = Arrays.asList(columns);

                    //  v2 - Add "loan_type" column to table "PROFILES"
                    if (!columnList.contains("loan_type")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN loan_type TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                }
                tablePeek.close();
            }

            // V3 Upgrade
            if (newVersion == 3) {
                Cursor tablePeek = db.query("PROFILES", null, null, null, null, null, null);
                String[] columns = tablePeek.getColumnNames();
                // The cursor is closed before any ALTER TABLE runs. columnList is a snapshot from
                // before the changes, so each check reflects the table as it was found.
                tablePeek.close();

                if (columns != null) {
                    List<String> columnList = Arrays.asList(columns);

                    if (!columnList.contains("id")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN id  INTEGER PRIMARY KEY AUTOINCREMENT ";
                        db.execSQL(updateQuery);
                    }

                    // Each missing column is added with the same type as in onCreate, and existing
                    // rows get NULL in it.
                    if (!columnList.contains("name")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN name VARCHAR(100) ";
                        db.execSQL(updateQuery);
                    }

                    if (!columnList.contains("principle")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN principle TEXT(200) ";
                        db.execSQL(updateQuery);
                    }

                    if (!columnList.contains("interest")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN interest TEXT(200) ";
                        db.execSQL(updateQuery);
                    }

                    if (!columnList.contains("duration")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN duration TEXT(200) ";
                        db.execSQL(updateQuery);
                    }

                    if (!columnList.contains("emi")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN emi TEXT(200) ";
                        db.execSQL(updateQuery);
                    }

                    if (!columnList.contains("tot_interest")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN tot_interest TEXT(200) ";
                        db.execSQL(updateQuery);
                    }

                    if (!columnList.contains("principle_interest")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN principle_interest TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("disburse_date")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN disburse_date TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("created_date")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN created_date TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("is_yearly")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN is_yearly TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("lan")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN lan TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("ltf")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN ltf TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("contact_number")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN contact_number TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("contact_email")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN contact_email TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("loan_type")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN loan_type TEXT(200) ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("fees_charges")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN fees_charges TEXT ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("interest_saver")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN interest_saver TEXT ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("moratorium_details")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN moratorium_details TEXT ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("repayment_details")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN repayment_details TEXT ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("variable_interest")) {
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN variable_interest TEXT ";
                        db.execSQL(updateQuery);
                    }
                    if (!columnList.contains("notification")) {
                        // DEFAULT 0 fills existing rows with 0, so upgraded profiles are not
                        // returned by getNotifiedProfiles until set to 1.
                        String updateQuery = "ALTER TABLE PROFILES ADD COLUMN notification INTEGER DEFAULT 0 ";
                        db.execSQL(updateQuery);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
