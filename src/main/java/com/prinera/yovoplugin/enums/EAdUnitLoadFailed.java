package com.prinera.yovoplugin.enums;

/**
 * Load failure codes passed to OnFailedToLoad. 0 to 3 are also AdMob's and Huawei's own codes,
 * which their adapters pass unconverted; Audience Network and Unity Ads errors are converted.
 * 11111 is the adapters' code for a load without an ad object.
 */
public enum EAdUnitLoadFailed
{
    _ERROR(0),
    _INVALID_REQUEST(1),
    _NETWORK_ERROR(2),
    _NO_FILL(3),
    _LOAD_TOO_FREQUENTLY(4),
    _NO_AD_OBJECT(11111),
    _NOT_INITIALIZED(11112),
    _SHOW_ERROR(11113);

    private final int m_code;

    EAdUnitLoadFailed(int code)
    {
        m_code = code;
    }

    public static int GetIndex(EAdUnitLoadFailed failed)
    {
        return failed.m_code;
    }

    /**
     * The reason for a code the adapters pass, AppLovin's no-fill 204 included.
     */
    public static String GetString(int code)
    {
        switch (code)
        {
            case 0:         return "Internal error";
            case 1:         return "Invalid request";
            case 2:         return "Network error";
            case 3:
            case 204:       return "No fill";
            case 4:         return "Ad requested again too soon";
            case 11111:     return "No ad object to load";
            case 11112:     return "Ad network not initialized";
            case 11113:     return "Ad could not be shown";
            default:        return "Unknown error " + code;
        }
    }

    /**
     * An Audience Network error code to this enum's code; server (2000), internal (2001) and
     * other errors give _ERROR.
     */
    public static int ConvertionFB(int fbCode)
    {
        switch (fbCode)
        {
            case 1000:      return _NETWORK_ERROR.m_code;
            case 1001:      return _NO_FILL.m_code;
            case 1002:      return _LOAD_TOO_FREQUENTLY.m_code;
            // display format mismatch, SDK version not supported
            case 1011:
            case 1012:
            case 1203:      return _INVALID_REQUEST.m_code;
            default:        return _ERROR.m_code;
        }
    }

    /**
     * A UnityAds.UnityAdsError ordinal (NOT_INITIALIZED 0, INITIALIZE_FAILED, INVALID_ARGUMENT,
     * VIDEO_PLAYER_ERROR, INIT_SANITY_CHECK_FAIL, AD_BLOCKER_DETECTED, FILE_IO_ERROR,
     * DEVICE_ID_ERROR, SHOW_ERROR, INTERNAL_ERROR 9) to this enum's code.
     */
    public static int ConvertionUnityAds(int ordinal)
    {
        switch (ordinal)
        {
            case 0:
            case 1:
            case 4:
            case 7:         return _NOT_INITIALIZED.m_code;
            case 2:         return _INVALID_REQUEST.m_code;
            case 3:
            case 8:         return _SHOW_ERROR.m_code;
            case 5:         return _NETWORK_ERROR.m_code;
            default:        return _ERROR.m_code;
        }
    }
}
