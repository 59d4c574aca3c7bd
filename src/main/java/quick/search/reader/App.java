/*
 * Application entry that exposes itself through getContext and sets up HTTP and LitePal at
 * startup.
 */
package quick.search.reader;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import quick.search.reader.data.HttpInitializer;

public class App extends Application {

    private static App context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line runs.
        context = this;
        HttpInitializer.init(this);
        LitePal.initialize(this);
    }
}
