// Stand-in for the HTTP client's request params: the form fields of a POST.
package com.b.a.a;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class n {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void a(String key, String value) {
        // Null values are kept and make encoded() throw, whereas the library drops them.
        fields.put(key, value);
    }

    String encoded() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
        }
        return body.toString();
    }
}
