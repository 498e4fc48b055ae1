// Stand-in for the HTTP client's JSON response handler: gets the reply object or the failure.
package com.b.a.a;

import org.json.JSONObject;

public abstract class g {
    public abstract void a(JSONObject response);

    public abstract void a(Throwable error);
}
