/*
 * Manages a hidden ".EMI" folder at the root of external storage that holds spreadsheet files. It
 * builds date-stamped .xls file handles, copies .xls templates from the app's assets into the
 * folder, and deletes everything there except the three template names. Every method first checks
 * that external storage is mounted; if it is not, the method returns or yields null.
 * deleteOldFiles skips exactly the names the copy methods write, so the templates survive a
 * cleanup and generated files do not. A template removed by other means comes back only when its
 * copy method is called again.
 */
package com.finance.emi.calculate.modules.emi_module.calculation;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class ExcelFiles {

    /**
     * Returns a File handle only; apart from the ".EMI" folder, nothing is created on disk here.
     * Returns null with a toast when storage is not mounted, and null on any exception. That
     * includes a context that is not a BaseCalculatorActivity, which then gets no toast.
     */
    public static File createEmiFile(Context context) {
        try {
            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                ((BaseCalculatorActivity) context).showErrorToast(context.getString(R.string
                        .external_storage_is_not_available));
                return null;
            }
            File dir = Environment.getExternalStorageDirectory();
            File eFile = new File(dir.getAbsolutePath() + "/" + ".EMI");
            if (!eFile.exists()) {
                // mkdirs also creates any missing parent folders. Its boolean result is ignored
                // here.
                eFile.mkdirs();
            }

            Calendar c = Calendar.getInstance();

            // The name joins the day of month, the month index plus one (Calendar months start at
            // 0) and the year, with no padding or separators. For example, day 3 with month index
            // 0 adds "31" before the year digits. Calls on the same day return the same name, so a
            // later write to it replaces the earlier file.
            File fileName = new File(eFile, "EMI" + c.get(Calendar.DAY_OF_MONTH)
                    + (c.get(Calendar.MONTH) + 1)
                    + c.get(Calendar.YEAR) + ".xls");
            return fileName;
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Removes every entry of the .EMI folder except the three template files, matched
     * case-insensitively. This includes files named by createEmiFile and
     * createReturnIllustrationFile. Does nothing when storage is not mounted.
     */
    public static void deleteOldFiles() {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }
        File dir = Environment.getExternalStorageDirectory();
        File eFile = new File(dir.getAbsolutePath() + "/" + ".EMI");
        // list() returns null when the folder does not exist or cannot be read, and the null check
        // turns that into a no-op.
        String[] listOfFiles = eFile.list();
        if (listOfFiles != null) {
            for (String fileName : listOfFiles) {
                if (!fileName.equalsIgnoreCase("template.xls") &&
                        !fileName.equalsIgnoreCase("template_pro.xls") &&
                                !fileName.equalsIgnoreCase
                                        ("investment_return_chart_template.xls")) {
                    File f = new File(eFile.getAbsolutePath() + File.separator + fileName);
                    if (f.exists()) {
                        // delete() removes only files and empty folders. Its result is ignored, so
                        // an entry that cannot be deleted stays without any notice.
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Uses the same checks and folder as createEmiFile and returns a handle named
     * RETURN_ILLUSTRATION plus the same unpadded day, month and year digits. Returns null, with a
     * toast, when storage is not mounted, and null on any exception.
     */
    public static File createReturnIllustrationFile(Context context) {
        try {
            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                ((BaseCalculatorActivity) context).showErrorToast(context.getString(R.string
                        .external_storage_is_not_available));
                return null;
            }
            File dir = Environment.getExternalStorageDirectory();
            File eFile = new File(dir.getAbsolutePath() + "/" + ".EMI");
            if (!eFile.exists()) {
                eFile.mkdirs();
            }

            Calendar c = Calendar.getInstance();
            File fileName = new File(eFile, "RETURN_ILLUSTRATION" +
                    c.get(Calendar.DAY_OF_MONTH)
                    + (c.get(Calendar.MONTH) + 1)
                    + c.get(Calendar.YEAR) + ".xls");
            return fileName;
        }
        catch (Exception ex) {

        }
        return null;
    }



    /**
     * Copies the asset excel/investment_return_chart_template.xls into the .EMI folder, replacing
     * any file of that name. Every failure passes silently.
     */
    public static void copyInvestmentTemplate(Context context) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }
        File dir = Environment.getExternalStorageDirectory();
        File templateParentDir = new File(dir.getAbsolutePath() + "/" + ".EMI");
        AssetManager manager = context.getAssets();
        File templateFile = new File(templateParentDir + "/investment_return_chart_template.xls");
        if (!templateParentDir.exists()) {
            // mkdir creates only the last folder level, unlike the mkdirs used by the create
            // methods.
            templateParentDir.mkdir();
        }
        FileOutputStream out = null;
        InputStream in = null;
        try {
            // Opening the output stream creates or truncates the target before the asset is read.
            out = new FileOutputStream(templateFile);
            in = manager.open("excel/investment_return_chart_template.xls");
            byte[] buf = new byte[4 * 2048 + 2];
            int len;
            // read returns -1 at the end of the stream. Until then, each pass copies up to 4 *
            // 2048 + 2 = 8194 bytes.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception ex) {
        } finally {
            // Any exception from opening, reading or writing is caught above, and both streams are
            // closed here either way. The null checks cover a failure that happens before a stream
            // was opened.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioEx) {
            }
        }
    }

    /**
     * Performs the same copy as copyInvestmentTemplate, from excel/template.xls to template.xls in
     * the .EMI folder.
     */
    public static void copyTemplate(Context context) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }
        File dir = Environment.getExternalStorageDirectory();
        File templateParentDir = new File(dir.getAbsolutePath() + "/" + ".EMI");
        AssetManager manager = context.getAssets();
        File templateFile = new File(templateParentDir + "/template.xls");
        if (!templateParentDir.exists()) {
            templateParentDir.mkdir();
        }
        FileOutputStream out = null;
        InputStream in = null;
        try {
            out = new FileOutputStream(templateFile);
            in = manager.open("excel/template.xls");
            byte[] buf = new byte[4*2048+2];
            int len;
            while((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        catch (Exception ex) {
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            catch (IOException ioEx) {

            }
        }

    }

    /**
     * Performs the same copy again, from excel/template_pro.xls to template_pro.xls.
     */
    public static void copyProTemplate(Context context) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }
        File dir = Environment.getExternalStorageDirectory();
        File templateParentDir = new File(dir.getAbsolutePath() + "/" + ".EMI");
        AssetManager manager = context.getAssets();
        File templateFile = new File(templateParentDir + "/template_pro.xls");
        if (!templateParentDir.exists()) {
            templateParentDir.mkdir();
        }
        FileOutputStream out = null;
        InputStream in = null;
        try {
            out = new FileOutputStream(templateFile);
            in = manager.open("excel/template_pro.xls");
            byte[] buf = new byte[4*2048+2];
            int len;
            while((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        catch (Exception ex) {
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            catch (IOException ioEx) {

            }
        }

    }
}
