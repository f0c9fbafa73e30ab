/*
 * A static, unsynchronized list; enqueue appends each JsonStrObject in the order it arrives.
 */
package app.sdk;

import com.example.rqGame.Datas.JsonStrObject;

import java.util.ArrayList;
import java.util.List;

public class JsonQueue {
    public static List<JsonStrObject> items = new ArrayList<>();

    public static void enqueue(JsonStrObject obj) {
        items.add(obj);
    }
}
