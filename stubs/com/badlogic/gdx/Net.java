// Stand-in for libGDX's Net: openURI sends an ACTION_VIEW intent.
package com.badlogic.gdx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Net {
    final Context context;

    public Net(Context context) {
        this.context = context;
    }

    public boolean openURI(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
