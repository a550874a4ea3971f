// Stand-in for Google Play services' AppSet: hands out the app set id client.
package com.google.android.gms.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class AppSet
{
    private AppSet() {}

    /**
     * The id is a random UUID made on the first request and kept in the context's
     * SharedPreferences, so the app gets the same one each time; its scope is the app.
     */
    public static AppSetIdClient getClient(Context context)
    {
        return () ->
        {
            SharedPreferences prefs = context.getSharedPreferences("appset_id", Context.MODE_PRIVATE);
            String id = prefs.getString("id", null);
            if (id == null)
            {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).apply();
            }
            return new Task<>(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
        };
    }
}
