/*
 * Performs one blocking HTTP request and returns the response as a string, meant to run through
 * TaskRunner off the UI thread. The DOMAIN resource comes first in every address. A POST whose
 * parameters contain "?" sends the query as a form body. Non-200 responses and I/O failures never
 * throw from the request itself; they become a JSON array holding one STATUS "ERROR" object.
 */
package com.syvitec.schoolmate;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongRunningTask implements Callable {

    private final String urlParameters;
    private final Context context;
    private final String method;

    public LongRunningTask(String method, String urlParameters, Context context) {
        this.method = method;
        this.urlParameters = urlParameters;
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        // urlParameters is a path relative to this base, such as a string resource plus a query.
        String url = context.getString(R.string.DOMAIN);
        BufferedReader reader = null;
        int responseCode;
        //Connecting to URL
        StringBuilder stringBuilder = new StringBuilder();
        // A POST sends its query in the body, so values such as passwords stay out of the URL.
        String[] pathAndQuery = urlParameters.split("\\?", 2);
        // The limit of 2 splits only at the first "?", e.g. "x.php?q1=5&flag=OF" becomes path
        // "x.php" and body "q1=5&flag=OF"; a GET, or a POST with no "?", keeps the whole string in
        // the URL.
        boolean sendsBody = method.equals("POST") && pathAndQuery.length == 2;
        URL obj = new URL(url + (sendsBody ? pathAndQuery[0] : urlParameters));
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod(method);
        // Turns off the HTTP cache, so repeated fee or login requests always reach the server.
        con.setUseCaches(false);
        try {
            if (sendsBody) {
                con.setDoOutput(true);
                // The body is already in key=value&... form, so it is sent as URL-encoded form
                // data, written in UTF-8.
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(pathAndQuery[1].getBytes(StandardCharsets.UTF_8));
                }
            }
            // The request is sent here, after the body is written; reading the code before writing
            // would block further writes.
            responseCode = con.getResponseCode();
            // Get Response from the server after the URL is executed
            if (responseCode == HttpURLConnection.HTTP_OK) { // 200
                reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                //Building the string from response
                stringBuilder.setLength(0);
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line is rebuilt with a newline, so the returned text ends in "\n";
                    // org.json ignores that whitespace.
                    stringBuilder.append(line).append("\n");

                }
            } else {
                // A status other than 200 is reported as [{"STATUS":"ERROR","MESSAGE":"Error code
                // N: ..."}] so callers parse a single format.
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("STATUS", "ERROR");
                    jsonObject.put("MESSAGE", "Error code " + responseCode + ": Invalid response from the server. Logout and try again");
                    jsonArray.put(jsonObject);
                    stringBuilder.setLength(0);
                    stringBuilder.append(jsonArray.toString());

                } catch (JSONException e) {
                    jsonObject.put("STATUS", "ERROR");
                    jsonObject.put("MESSAGE", e.toString());
                    jsonArray.put(jsonObject);
                    stringBuilder.setLength(0);
                    stringBuilder.append(jsonArray.toString());
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // Connection and read failures are turned into the same one-element error array, with
            // the exception text as MESSAGE.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("STATUS", "ERROR");
            jsonObject.put("MESSAGE", e.toString());
            jsonArray.put(jsonObject);
            stringBuilder.setLength(0);
            stringBuilder.append(jsonArray.toString());
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            con.disconnect();
        }

        return stringBuilder.toString();
    }



}
