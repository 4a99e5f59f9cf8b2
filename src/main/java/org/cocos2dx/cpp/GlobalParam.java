/*
 * Shared static configuration strings for the app: fixed identifiers and key texts as constants,
 * plus two mutable static strings that any code in the process can reassign.
 */
package org.cocos2dx.cpp;

/**
 * 游戏参数配置
 */
public class GlobalParam {
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * A static final String literal is inlined into each class that reads it, so changing it means
     * recompiling those classes.
     */
    public static final String LOGIN_RSA_PUBLIC = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAttb7ImAdD6b+TIcqOfxr7F3x2O6ciEFZdebD5iQrKWxT8FH/AzHI/4FV5c5knHe4bAtlZ6M1A/bq3WL5kqKepSOorLhgCu73cEKcF3Q/egybJAo+5x451PhmSdAiQpRsUgj9HxQACrX9Pn7FoWLJKhdDtqybbm919Ktrru2pc7q6U429dcoiR+Xbb3KQJzebY5/egFMsO8uuu+7r2jmZJW+4Lebiee7hf2rzt8CXFj7zIB1EBkKFXv1d0LCl1uVW9T9AD19FQ/ylHxWWx9T/EbEzoCJ5I8HTvNeQe14yQup3KJKOk2gURZOlySiwno8rsGQSMfLin3rw0CbxCHF+vwIDAQAB";
    public static final String PAY_ID = "YOUR_PAY_ID";
    public static final String PAY_RSA_PUBLIC = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4Lc5xWh707iRGbtDm/SJCrzrcJ3j1uBoRneeh76W1n1Imj4MQdIK9w8M+85JcAuDx6X/WicJO/4RT7Pr2wJmD5MsEOdakZ1FXY7gVP7TtEV1BgR4YuB0MsmaRcXrUZ1aMEHjgWQWYy9NDsd8lbFu3nvKxFPYSfudonqiuhlUf4UhUpYJKM/RaHWdlWtPDHsst3sjoieN/GHptZsRlEkVYvvqKrsLSxQKX9Yxzdvzbl3fBR+Nk2Sw4fCc6cV+xp/6uL/cN1NAqqzbvjRVFHRm6gb0eSPiMlSIUliXpLiWgyw2sggEPFzrao01S+4mvvshqSbIgl3/bHm//89K2iV00QIDAQAB";

    /**
     * These two fields are not final, so they can be replaced at runtime, and every reader sees
     * the one shared static value.
     */
    public static  String PAY_RSA_PRIVATE ="YOUR_PAY_RSA_PRIVATE_KEY";
    public static  String BUOY_SECRET= "YOUR_BUOY_SECRET";
}
