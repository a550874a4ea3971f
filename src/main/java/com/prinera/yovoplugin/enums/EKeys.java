/*
 * Names the fields the SDK sends in its server requests. GetString turns each constant into the
 * parameter name the server reads, for example _SCREEN_HEIGHT into "H" and _CLIENT_ID into "GAID".
 */
package com.prinera.yovoplugin.enums;

public enum EKeys
{
    _TEST,

    _ID_ACCOUNT_YOVO,
    _PACKAGE_NAME,
    // bundle_code
    _BUNDLE_CODE,

    // height
    _SCREEN_HEIGHT,
    // width
    _SCREEN_WIDTH,
    // screen orientation
    _SCREEN_ORIENTATION,
    // "en"
    _DEVICE_LANGUAGE,
    // gaid
    _CLIENT_ID,
    // GAID OR ANDROID ID
    _CLIENT_TYPE,
    // sdkvercode
    _SDK_VERSION_CODE,
    // devucerType
    _DEVICE_TYPE,
    // "make"
    _MAKE,
    // actualMode
    _MODEL,
    // int
    _OPERATING_SYSTEM,
    // version
    _OPERATING_SYSTEM_VERSION,
    // ct
    _CONNECTION_TYPE,
    // year of birth
    _YOB,
    // Gender
    _GENDER,
    // TimerSeconds
    _SESSION_TIME,
    //RESET QUEUE
    _QUEUE_RESET,

    // FAN/ADMOB
    _AD_NETWORK_ID,
    // RV/BN/IS
    _AD_TYPE_ID,

    // Yovo ID Rule
    _ID_RULE,
    // Yovo ID Ad
    _YOVO_AD_ID,
    // ertyp
    _ERROR_TYPE_INT,
    // idpl
    _AD_PRICE_LEVEL,
    // ir
    _IGNORE_REWARD,
    _CRASH_REPORT,
    // details
    _CRASH_DETAILS,

    _ERROR;


    // Requests TO SERVER FROM SDK
    public static String GetString(EKeys key)
    {
        // Every constant has its own case, so a non-null key gets a fixed name. A null key throws
        // NullPointerException as soon as the switch reads it.
        switch (key)
        {
            // The returned strings are what the server matches on. Renaming one changes the
            // request format even though the constant keeps its name.
            case _TEST :                      return "Test";

            case _ID_ACCOUNT_YOVO:			 return "id";

            case _PACKAGE_NAME:				 return "Bundle";

            // This is distinct from _PACKAGE_NAME. The package goes out as "Bundle" and its code
            // as "BundleVer".
            case _BUNDLE_CODE:				 return "BundleVer";
            case _SCREEN_HEIGHT:			 return "H";
            case _SCREEN_WIDTH:				 return "W";
            case _SCREEN_ORIENTATION:		 return "ScreenOrientation";

            case _DEVICE_LANGUAGE:			 return "Lang";

            case _CLIENT_ID:				 return "GAID";
            // The id itself is always sent under "GAID", whatever its kind, and this second key
            // carries the kind.
            case _CLIENT_TYPE:				 return "GaidType";

            case _SDK_VERSION_CODE:			 return "SDKVerC";

            case _DEVICE_TYPE:				 return "DeviceType";
            case _MAKE:						 return "Make";
            case _MODEL:					 return "Model";
            case _OPERATING_SYSTEM:			 return "OSint";
            case _OPERATING_SYSTEM_VERSION:	 return "OSV";

            case _CONNECTION_TYPE:			 return "ConnectionType";

            case _YOB:						 return "YOB";
            case _GENDER:					 return "Gender";


            case _SESSION_TIME:			     return "TimerSec";
            case _QUEUE_RESET:			     return "ResetQueue";

            // Ads
            case _AD_NETWORK_ID:     	     return "AdNetworkId";
            case _AD_TYPE_ID:			     return "AdTypeId";
            case _ID_RULE:				     return "RuleId";
            case _YOVO_AD_ID:			     return "Y";

            case _ERROR_TYPE_INT:			 return "ErrorType";
            case _AD_PRICE_LEVEL:			 return "AdPriceLevel";
            case _IGNORE_REWARD:			 return "I";

            case _CRASH_REPORT:			     return "Report";
            case _CRASH_DETAILS:			 return "Details";

            // Like _YOVO_AD_ID and _IGNORE_REWARD, this key is sent as a single letter.
            case _ERROR:					 return "E";
                     // No current constant reaches this branch. A constant added to the enum
                     // without its own case would be sent under the empty name.
                     default :               return "";
        }
    }
}
