package com.brinedor.fotoime_skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinedor.keyboard.black.purple.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the theme list server, installed packages, and the grid's
 * rows as the main screen's own adapter builds them.
 */
class Screens {
    static final String KEYBOARD = "com.emoji.input.gif.theme.keyboard";

    /**
     * Serves body with status at the path that the splash screen fetches, on 127.0.0.1 port 80
     * (where the tests' hosts file puts cdn.example).
     */
    static HttpServer serveThemeList(final byte[] body, final int status) throws IOException {
        // Binding port 80 needs raised rights on many systems, and create throws if the port is
        // taken.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/img/plugins/plugin_themes_new.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // An empty body gives length 0, which HttpServer takes as a chunked reply of any
                // length; -1 would mean no body.
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                // Closing the body ends the exchange; without it the client keeps waiting.
                out.close();
            }
        });
        // Answers come on the server's own thread, so the caller must stop the server to free the
        // port.
        server.start();
        return server;
    }

    /**
     * A theme list of count themes, alternating type 1 and type 0, named Theme 0, Theme 1, ...
     */
    static String themeList(int count) {
        StringBuilder json = new StringBuilder("{\"downSort\":[{\"name\":\"" + KEYBOARD + "\"}],\"themes\":[");
        for (int i = 0; i < count; i++) {
            // Example: count 3 gives Theme 0 with type 1, Theme 1 with type 0 and Theme 2 with
            // type 1. Count 0 gives an empty themes array.
            json.append(i == 0 ? "" : ",").append("{\"themeName\":\"Theme ").append(i)
                    .append("\",\"themePreview\":\"http://cdn.example/p").append(i)
                    .append(".png\",\"themeType\":").append((i + 1) % 2)
                    .append(",\"themeApkAdress\":\"http://cdn.example/t").append(i)
                    .append(".apk\",\"themePackageName\":\"com.test.theme").append(i).append("\"}");
        }
        return json.append("]}").toString();
    }

    static void install(Context context, String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Runs the main looper for the given time, in steps of real time too, so that answers from
     * background threads arrive as they would.
     */
    static void run(long millis) throws InterruptedException {
        // Example: 3000 ms is 30 steps, which is 3 s of looper time for about 0.6 s of sleep; 250
        // rounds up to 300, and 0 or less runs nothing.
        for (long step = 0; step < millis; step += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.recyclerview_main);
    }

    /**
     * The grid's row at position, made and bound by the screen's adapter.
     */
    static View row(MainActivity activity, int position) {
        RecyclerView grid = grid(activity);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Builds a new holder on each call, apart from any holder the grid shows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * The theme names that the grid lists, in order.
     */
    static List<String> themeNames(MainActivity activity) {
        List<String> names = new ArrayList<String>();
        RecyclerView.Adapter adapter = grid(activity).getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Only rows of view type 1 carry a theme name; rows of other types are skipped.
            if (adapter.getItemViewType(position) == 1) {
                TextView name = (TextView) row(activity, position).findViewById(R.id.tv_theme_item_name);
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
