/*
 * Runs read-only queries against a SQLite database shipped as the asset "data.db". Each query
 * opens the database through openDatabase, which copies it from assets into the app's database
 * directory on first use. Each query then maps every row to a DataModel and closes the cursor and
 * the database. The two queries read different tables and map different columns into the same
 * model.
 */
package quick.search.reader.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import quick.search.reader.App;
import quick.search.reader.entity.DataModel;

public class DatabaseHelper {

    public static List<DataModel> queryByType(String type) {
        DatabaseHelper helper = new DatabaseHelper();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        // The type is bound through '?' rather than joined into the SQL. No matching rows gives an
        // empty list.
        Cursor cursor = db.rawQuery("select * from xsmodel where type=?", new String[]{type});

        List<DataModel> dataModels = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {

                DataModel dataModel = new DataModel();
                // In this table the "name" column becomes the title.
                dataModel.setTitle(cursor.getString(cursor.getColumnIndex("name")));
                dataModel.setImage(cursor.getString(cursor.getColumnIndex("image")));
                dataModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dataModels.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModels;
    }

    public static List<DataModel> queryNovels() {
        DatabaseHelper helper = new DatabaseHelper();
        SQLiteDatabase db = helper.openDatabase(App.getContext());

        Cursor cursor = db.rawQuery("select * from novelmodel", null);

        List<DataModel> dataModels = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {

                DataModel dataModel = new DataModel();
                dataModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                // The novel table also fills title2 from "desc_lpcolumn" and reads its image from
                // "img".
                dataModel.setTitle2(cursor.getString(cursor.getColumnIndex("desc_lpcolumn")));
                dataModel.setImage(cursor.getString(cursor.getColumnIndex("img")));
                dataModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dataModels.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModels;
    }

    public SQLiteDatabase openDatabase(Context context) {
        //存储在内部存储的私有目录中
        String pathStr = context.getDatabasePath("data.db").getParent();
        // Builds the same file that getDatabasePath("data.db") points to.
        String path = pathStr + "/data.db";
        File databaseFilePath = new File(path);
        //判断数据库文件是否存在，不存在则从assets中拷贝
        if (databaseFilePath.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(databaseFilePath, null);
        } else {
            File file = new File(pathStr);
            Log.i("test", "pathStr=" + file);
            // mkdir creates only the last directory and returns false if it already exists. The
            // result is only logged, and the copy is attempted either way.
            boolean result = file.mkdir();
            Log.i("test", result ? "创建成功" : "创建失败");
            try (InputStream inputStream = context.getAssets().open("data.db");
                 FileOutputStream fileOutputStream = new FileOutputStream(databaseFilePath)) {
                Log.i("test", "" + inputStream);
                byte[] bs = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while ((len = inputStream.read(bs)) > 0) {
                    fileOutputStream.write(bs, 0, len);
                }
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy would pass the exists check on the next call.
                databaseFilePath.delete();
                // The caller receives null when the copy fails.
                return null;
            }
            //从assets文件夹中拷贝完成后，再次调用openDatabase打开数据库并返回
            return openDatabase(context);
        }
    }
}
