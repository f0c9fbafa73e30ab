package com.example.rqGame.Datas;

/**
 * A pooled report object: SdkCore.obtainJsonObject takes one from JsonQueue, upload puts it back.
 */
public class JsonStrObject {
}
