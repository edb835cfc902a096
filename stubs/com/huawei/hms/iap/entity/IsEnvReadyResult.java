/* Stand-in for the HMS IAP result of that name (not the HMS SDK). */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
