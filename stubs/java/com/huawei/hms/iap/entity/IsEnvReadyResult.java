// Stand-in for the Huawei in-app purchases SDK's IsEnvReadyResult: the environment check's answer.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult
{
}
