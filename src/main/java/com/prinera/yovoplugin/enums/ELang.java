package com.prinera.yovoplugin.enums;

/**
 * The languages AppTryQuitView and RateAppView have texts for. The game passes Unity's
 * SystemLanguage number; GetName gives _Unknown for a number without a constant here (English,
 * for one), and no view names _Unknown, so it gets their English texts.
 */
public enum ELang
{
    _Afrikaans,
    _Arabic,
    _Czech,
    _French,
    _German,
    _Greek,
    _Indonesian,
    _Italian,
    _Japanese,
    _Korean,
    _Norwegian,
    _Polish,
    _Portuguese,
    _Russian,
    _Spanish,
    _Thai,
    _Turkish,
    _Ukrainian,
    _ChineseSimplified,
    _ChineseTraditional,
    _Unknown;

    public static ELang GetName(int language)
    {
        switch (language)
        {
            case 0:     return _Afrikaans;
            case 1:     return _Arabic;
            case 7:     return _Czech;
            case 14:    return _French;
            case 15:    return _German;
            case 16:    return _Greek;
            case 20:    return _Indonesian;
            case 21:    return _Italian;
            case 22:    return _Japanese;
            case 23:    return _Korean;
            case 26:    return _Norwegian;
            case 27:    return _Polish;
            case 28:    return _Portuguese;
            case 30:    return _Russian;
            case 34:    return _Spanish;
            case 36:    return _Thai;
            case 37:    return _Turkish;
            case 38:    return _Ukrainian;
            case 40:    return _ChineseSimplified;
            case 41:    return _ChineseTraditional;
            // 42 is Unity's Unknown
            default:    return _Unknown;
        }
    }
}
