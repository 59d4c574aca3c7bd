/*
 * Reads a text asset through the app context into one string. readLine strips line endings, so
 * lines are joined with no separators: "a\nb" becomes "ab". Any exception, such as a missing
 * asset, is printed instead of thrown, and whatever had been read is returned. The result can be
 * an empty string.
 */
package quick.search.reader.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import quick.search.reader.App;

public class AssetReader {
    public static String readAsset(String name) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;            //字符缓冲区
        StringBuffer buffer = new StringBuffer();

        try {
            //打开 assets 中的文件并读取
            inputReader = new InputStreamReader(App.getContext().getAssets().open(name));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            //使用while循环读取数据，当读取结果为null表示读取完毕，循环结束
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader closes the reader and asset stream beneath it.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }
}
