/*
 * Reads and writes food and exercise entries in a SQLite file that is copied from the app's assets
 * on first use. Each method gets its handle through openDatabase using App.getInstance, so it
 * needs the Application to have run onCreate. Rows become CaloriesModel objects with a display
 * string: foods show "calories千卡", plus "/weightg" when a weight is present. Exercises show
 * "calories卡/小时". Food rows have a weight column; motion rows do not.
 */
package evvolio.vnhasd.vnasdqr.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import evvolio.vnhasd.vnasdqr.App;
import evvolio.vnhasd.vnasdqr.entity.CaloriesModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the bundled SQLite database; every call shares one open handle, and errors
 * are printed and swallowed, so callers get empty or default results instead of exceptions.
 */
public class CalorieDao {
    /**
     * Cached handle that openDatabase reuses while the file path is unchanged. Nothing here closes
     * it.
     */
    private static SQLiteDatabase database;

    /**
     * Inserts a food under the 自定义 category. The returned model is never null: if the insert gives
     * -1 or throws, its fields stay unset. Example: food "rice", calories "116", weight "100"
     * gives content "116千卡/100g".
     */
    public static CaloriesModel addCustomFood(String food, String calories, String weight) {
        CaloriesModel model = new CaloriesModel();
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            ContentValues values = new ContentValues();
            values.put("category", "自定义");
            values.put("food", food);
            values.put("calorie", calories);
            values.put("weight", weight);
            // insert returns the new row id, or -1 on failure.
            long index = db.insert("food", null, values);
            if (index != -1) {
                model.setId(index + "");
                model.setCategory("自定义");
                model.setName(food);
                model.setCalories(calories);
                model.setWeight(weight);
                StringBuilder content = new StringBuilder(model.getCalories() + "千卡");
                // An empty or null weight leaves the content as calories only, for example
                // "116千卡".
                if (!TextUtils.isEmpty(model.getWeight())) {
                    content.append("/").append(model.getWeight()).append("g");
                }
                model.setContent(content.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Unlike addCustomFood, this returns null when the insert fails or throws. Example: calories
     * "300" gives content "300卡/小时".
     */
    public static CaloriesModel addCustomMotion(String motion, String calories) {
        CaloriesModel model = null;
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            ContentValues values = new ContentValues();
            values.put("category", "自定义");
            values.put("motion", motion);
            values.put("calorie", calories);
            long index = db.insert("motion", null, values);
            if (index != -1) {
                model = new CaloriesModel();
                model.setId(index + "");
                model.setCategory("自定义");
                model.setName(motion);
                model.setCalories(calories);
                model.setContent(model.getCalories() + "卡/小时");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public static void deleteFood(String id) {
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            // Deletes every row whose id matches. An unknown id deletes nothing and raises no
            // error.
            db.delete("food", "id=?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteMotion(String id) {
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            db.delete("motion", "id=?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first entry is always 自定义, followed by the category rows with this flag in id order. If
     * the query fails, only 自定义 is returned.
     */
    public static ArrayList<String> getFoodCategories(String flag) {
        ArrayList<String> categories = new ArrayList<>();
        categories.add("自定义");
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            Cursor cursor = db.rawQuery("select * from category where flag=? order by id", new String[]{flag});
            if (cursor.moveToFirst()) {
                do {
                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    categories.add(category);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Returns the foods in one category in id order. An unknown category, or any error, gives an
     * empty list.
     */
    public static List<CaloriesModel> getFoodsByCategory(String category) {
        List<CaloriesModel> list = new ArrayList<>();
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            Cursor cursor = db.rawQuery("select * from food where category=? order by id", new String[]{category});
            if (cursor.moveToFirst()) {
                do {
                    CaloriesModel model = new CaloriesModel();
                    model.setId(cursor.getString(cursor.getColumnIndex("id")));
                    model.setName(cursor.getString(cursor.getColumnIndex("food")));
                    model.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    model.setCalories(cursor.getString(cursor.getColumnIndex("calorie")));
                    model.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                    StringBuilder content = new StringBuilder(model.getCalories() + "千卡");
                    if (!TextUtils.isEmpty(model.getWeight())) {
                        content.append("/").append(model.getWeight()).append("g");
                    }
                    model.setContent(content.toString());
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as getFoodsByCategory for the motion table, with no weight and the per-hour content.
     */
    public static List<CaloriesModel> getMotionsByCategory(String category) {
        List<CaloriesModel> list = new ArrayList<>();
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            Cursor cursor = db.rawQuery("select * from motion where category=? order by id", new String[]{category});
            if (cursor.moveToFirst()) {
                do {
                    CaloriesModel model = new CaloriesModel();
                    model.setId(cursor.getString(cursor.getColumnIndex("id")));
                    model.setName(cursor.getString(cursor.getColumnIndex("motion")));
                    model.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    model.setCalories(cursor.getString(cursor.getColumnIndex("calorie")));
                    model.setContent(model.getCalories() + "卡/小时");
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Substring match on the food name, 50 rows per page. Page 0 returns rows 0–49 and page 2
     * starts at offset 100. A % or _ inside key also acts as a LIKE wildcard.
     */
    public static List<CaloriesModel> searchFoods(String key, int page) {
        List<CaloriesModel> list = new ArrayList<>();
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            // The offset is bound as a string, for example "100" for page 2.
            Cursor cursor = db.rawQuery("select * from food where food like ? order by id limit 50 offset ?", new String[]{"%" + key + "%", 50 * page + ""});
            if (cursor.moveToFirst()) {
                do {
                    CaloriesModel model = new CaloriesModel();
                    model.setId(cursor.getString(cursor.getColumnIndex("id")));
                    model.setName(cursor.getString(cursor.getColumnIndex("food")));
                    model.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    model.setCalories(cursor.getString(cursor.getColumnIndex("calorie")));
                    model.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                    StringBuilder content = new StringBuilder(model.getCalories() + "千卡");
                    if (!TextUtils.isEmpty(model.getWeight())) {
                        content.append("/").append(model.getWeight()).append("g");
                    }
                    model.setContent(content.toString());
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same paging as searchFoods, applied to the motion name.
     */
    public static List<CaloriesModel> searchMotions(String key, int page) {
        List<CaloriesModel> list = new ArrayList<>();
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            Cursor cursor = db.rawQuery("select * from motion where motion like ? order by id limit 50 offset ?", new String[]{"%" + key + "%", 50 * page + ""});
            if (cursor.moveToFirst()) {
                do {
                    CaloriesModel model = new CaloriesModel();
                    model.setId(cursor.getString(cursor.getColumnIndex("id")));
                    model.setName(cursor.getString(cursor.getColumnIndex("motion")));
                    model.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    model.setCalories(cursor.getString(cursor.getColumnIndex("calorie")));
                    model.setContent(model.getCalories() + "卡/小时");
                    list.add(model);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Writes name, calories and weight back by id; the category is left as stored. The model's
     * content is rebuilt in place even if no row matched the id.
     */
    public static void updateFood(CaloriesModel model) {
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            ContentValues values = new ContentValues();
            values.put("food", model.getName());
            values.put("calorie", model.getCalories());
            values.put("weight", model.getWeight());
            db.update("food", values, "id=?", new String[]{model.getId()});
            StringBuilder content = new StringBuilder(model.getCalories() + "千卡");
            if (!TextUtils.isEmpty(model.getWeight())) {
                content.append("/").append(model.getWeight()).append("g");
            }
            model.setContent(content.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates name and calories by id, then rebuilds the model's content as "calories卡/小时".
     */
    public static void updateMotion(CaloriesModel model) {
        try {
            SQLiteDatabase db = new CalorieDao().openDatabase(App.getInstance());
            ContentValues values = new ContentValues();
            values.put("motion", model.getName());
            values.put("calorie", model.getCalories());
            db.update("motion", values, "id=?", new String[]{model.getId()});
            model.setContent(model.getCalories() + "卡/小时");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared handle, first copying the data.db asset into the app's database folder if
     * the file is not there yet. If the copy fails it returns null. Callers then throw on the null
     * handle, and their catch blocks swallow it.
     */
    public SQLiteDatabase openDatabase(Context context) {
        // getDatabasePath gives the full file path; its parent is the folder that holds the file.
        String DATABASE_PATH = context.getDatabasePath("data.db").getParent();
        String DATABASE_FILENAME = "data.db";
        String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
        File dir = new File(DATABASE_PATH);
        File dbFile = new File(databaseFilename);

        if (dbFile.exists()) {
            //存在，直接打开
            Log.i("test", "存在数据库");
            // Once the file exists it is opened as is; a later asset version never replaces it.
            // It is opened once and the handle kept for every later call.
            if (database == null || !database.getPath().equals(dbFile.getPath())) {
                database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            }
            return database;
        } else {
            Log.i("test", "pathStr=" + dir);
            // mkdir also returns false when the folder already exists, so "创建失败" can be logged
            // even though the copy still works.
            boolean isSuccess = dir.mkdir();
            if (isSuccess) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            try (InputStream is = context.getAssets().open("data.db");
                 FileOutputStream fos = new FileOutputStream(dbFile)) {
                Log.i("test", "" + is);
                // Copies in 1 KB chunks. read returns -1 at the end of the stream, which ends the
                // loop.
                byte[] buffer = new byte[1024];
                int count = 0;
                while (true) {
                    count = is.read(buffer);
                    if (count <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A copy cut short must not stay behind, or later calls would open it as the
                // database.
                dbFile.delete();
                return null;
            }
            // Now that the file exists, the second call takes the open branch, so it recurses only
            // once.
            return openDatabase(context);//递归调用这个方法
        }
    }
}
