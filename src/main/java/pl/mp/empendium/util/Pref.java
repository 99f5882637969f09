/*
 * Holds one shared object of a class whose constructor is private; each of its 51 named values is
 * a delegate object bound to a property reference. The static initializer first builds an array of
 * property references, one per value, each with its name and getter signature. It then creates the
 * single instance. For each index it calls a factory on d (or, for firstRun, the b constructor)
 * with a default value and sometimes an R.string resource id, binds the result to the matching
 * reference with f(instance, reference), and usually stores it in a public static field. The
 * getters read a value back with b(this, reference) using that same index, so a field and its
 * array position must always agree.
 */
package pl.mp.empendium.util;

import i.c.a.d;
import i.c.a.h.a;
import i.c.a.h.b;

import n.o.c.j_2;
import n.r.f;
import pl.mp.empendium.R;

public final class Pref extends d {

    /**
     * Built once in the static initializer and never replaced afterwards. The position of a
     * reference in this array is the only link between a delegate and the getter that reads it:
     * delegate k is bound with propertyDelegates[k], and its getter must pass the same k.
     */
    private static final f[] propertyDelegates;

    /**
     * The only object of this class. It is created in the static initializer, and the same object
     * is passed as the first argument to every factory call and to every f(...) binding.
     */
    public static final Pref instance;

    /**
     * Each of these 43 fields holds the delegate built for one array entry, typed as n.p.a; reads
     * go through b(this, reference). The 51 array entries are more than the fields, so not every
     * entry has one.
     */
    public static final n.p.a lastAppVersion;
    public static final n.p.a firstRun;
    public static final n.p.a gaCode;
    public static final n.p.a specializations;
    public static final n.p.a dbVersion;
    public static final n.p.a dbLocalVersion;
    public static final n.p.a dbUrl;
    public static final n.p.a imgVersion;
    public static final n.p.a imgLocalVersion;
    public static final n.p.a imgUrl;
    public static final n.p.a bookYear;
    public static final n.p.a bookLocalYear;
    public static final n.p.a appVersion;
    public static final n.p.a contentUpdated;
    public static final n.p.a bookImagesPath;
    public static final n.p.a bookTextZoom;
    public static final n.p.a bannersUpdate;
    public static final n.p.a bannersDataUpdate;
    public static final n.p.a bookUpdateCheck;
    public static final n.p.a update;
    public static final n.p.a tokenBookValid;
    public static final n.p.a licenseBookValid;
    public static final n.p.a tokenBookMessage;
    public static final n.p.a licenseBookMessage;
    public static final n.p.a licenceBookMsg;
    public static final n.p.a loginBook;
    public static final n.p.a login;
    public static final n.p.a tokenBook;
    public static final n.p.a token;
    public static final n.p.a tokenValid;
    public static final n.p.a licenseBookDescr;
    public static final n.p.a licenseDescr;
    public static final n.p.a licenseValid;
    public static final n.p.a licenceMsg;
    public static final n.p.a licenceType;
    public static final n.p.a licenceSponsors;
    public static final n.p.a cumulativeLicenceValid;
    public static final n.p.a isDoctor;
    public static final n.p.a sponsorId;
    public static final n.p.a licenceBookSponsors;
    public static final n.p.a cumulativeLicenceBookValid;
    public static final n.p.a isDoctorBook;
    public static final n.p.a sponsorIdBook;

    static {
        // property references for every delegated preference, in declaration order
        f[] properties = new f[51];
        properties[0] = new j_2(Pref.class, "lastAppVersion", "getLastAppVersion()I", 0);
        properties[1] = new j_2(Pref.class, "firstRun", "getFirstRun()Z", 0);
        properties[2] = new j_2(Pref.class, "gaCode", "getGaCode()Ljava/lang/String;", 0);
        properties[3] = new j_2(Pref.class, "specializations", "getSpecializations()Ljava/lang/String;", 0);
        // Entry 4, updateDate, sits between specializations and dbVersion, so every index from 4
        // onwards is one higher than its place among the declared fields.
        properties[4] = new j_2(Pref.class, "updateDate", "getUpdateDate()Ljava/lang/String;", 0);
        properties[5] = new j_2(Pref.class, "dbVersion", "getDbVersion()I", 0);
        properties[6] = new j_2(Pref.class, "dbLocalVersion", "getDbLocalVersion()I", 0);
        properties[7] = new j_2(Pref.class, "dbUrl", "getDbUrl()Ljava/lang/String;", 0);
        properties[8] = new j_2(Pref.class, "imgVersion", "getImgVersion()I", 0);
        properties[9] = new j_2(Pref.class, "imgLocalVersion", "getImgLocalVersion()I", 0);
        properties[10] = new j_2(Pref.class, "imgUrl", "getImgUrl()Ljava/lang/String;", 0);
        properties[11] = new j_2(Pref.class, "bookYear", "getBookYear()Ljava/lang/String;", 0);
        properties[12] = new j_2(Pref.class, "bookLocalYear", "getBookLocalYear()Ljava/lang/String;", 0);
        properties[13] = new j_2(Pref.class, "appVersion", "getAppVersion()Ljava/lang/String;", 0);
        properties[14] = new j_2(Pref.class, "contentUpdated", "getContentUpdated()Ljava/lang/String;", 0);
        properties[15] = new j_2(Pref.class, "medsIndexer", "getMedsIndexer()Ljava/lang/String;", 0);
        properties[16] = new j_2(Pref.class, "bookImagesPath", "getBookImagesPath()Ljava/lang/String;", 0);
        properties[17] = new j_2(Pref.class, "bookTextZoom", "getBookTextZoom()I", 0);
        properties[18] = new j_2(Pref.class, "bannersUpdate", "getBannersUpdate()J", 0);
        properties[19] = new j_2(Pref.class, "bannersDataUpdate", "getBannersDataUpdate()J", 0);
        properties[20] = new j_2(Pref.class, "bookUpdateCheck", "getBookUpdateCheck()J", 0);
        properties[21] = new j_2(Pref.class, "update", "getUpdate()Z", 0);
        properties[22] = new j_2(Pref.class, "offlineImg", "getOfflineImg()Z", 0);
        properties[23] = new j_2(Pref.class, "tokenBookValid", "getTokenBookValid()Ljava/lang/String;", 0);
        properties[24] = new j_2(Pref.class, "licenseBookValid", "getLicenseBookValid()Ljava/lang/String;", 0);
        properties[25] = new j_2(Pref.class, "tokenBookMessage", "getTokenBookMessage()J", 0);
        properties[26] = new j_2(Pref.class, "licenseBookMessage", "getLicenseBookMessage()J", 0);
        properties[27] = new j_2(Pref.class, "licenceBookMsg", "getLicenceBookMsg()Ljava/lang/String;", 0);
        properties[28] = new j_2(Pref.class, "loginBook", "getLoginBook()Ljava/lang/String;", 0);
        properties[29] = new j_2(Pref.class, "login", "getLogin()Ljava/lang/String;", 0);
        properties[30] = new j_2(Pref.class, "tokenBook", "getTokenBook()Ljava/lang/String;", 0);
        properties[31] = new j_2(Pref.class, "token", "getToken()Ljava/lang/String;", 0);
        properties[32] = new j_2(Pref.class, "tokenValid", "getTokenValid()Ljava/lang/String;", 0);
        properties[33] = new j_2(Pref.class, "licenseBookDescr", "getLicenseBookDescr()Ljava/lang/String;", 0);
        properties[34] = new j_2(Pref.class, "licenseDescr", "getLicenseDescr()Ljava/lang/String;", 0);
        properties[35] = new j_2(Pref.class, "licenseValid", "getLicenseValid()Ljava/lang/String;", 0);
        properties[36] = new j_2(Pref.class, "licenceMsg", "getLicenceMsg()Ljava/lang/String;", 0);
        properties[37] = new j_2(Pref.class, "licenceType", "getLicenceType()Ljava/lang/String;", 0);
        properties[38] = new j_2(Pref.class, "licenceSponsors", "getLicenceSponsors()Ljava/lang/String;", 0);
        // The descriptor is split over two lines only to keep the line short; it is one string
        // literal argument.
        properties[39] = new j_2(Pref.class, "cumulativeLicenceValid",
                "getCumulativeLicenceValid()Ljava/lang/String;", 0);
        // isDoctor's descriptor has an is prefix but returns String, not Z, and its delegate below
        // is built with the String default "0".
        properties[40] = new j_2(Pref.class, "isDoctor", "isDoctor()Ljava/lang/String;", 0);
        properties[41] = new j_2(Pref.class, "sponsorId", "getSponsorId()Ljava/lang/String;", 0);
        properties[42] = new j_2(Pref.class, "licenceBookSponsors", "getLicenceBookSponsors()Ljava/lang/String;", 0);
        properties[43] = new j_2(Pref.class, "cumulativeLicenceBookValid",
                "getCumulativeLicenceBookValid()Ljava/lang/String;", 0);
        properties[44] = new j_2(Pref.class, "isDoctorBook", "isDoctorBook()Ljava/lang/String;", 0);
        properties[45] = new j_2(Pref.class, "sponsorIdBook", "getSponsorIdBook()Ljava/lang/String;", 0);
        properties[46] = new j_2(Pref.class, "gfVisible", "getGfVisible()Z", 0);
        properties[47] = new j_2(Pref.class, "atcVisible", "getAtcVisible()Z", 0);
        properties[48] = new j_2(Pref.class, "nhVisible", "getNhVisible()Z", 0);
        properties[49] = new j_2(Pref.class, "nmVisible", "getNmVisible()Z", 0);
        properties[50] = new j_2(Pref.class, "specialTabVisible", "getSpecialTabVisible()Z", 0);
        // Must be assigned before the registration calls below, because each of them reads
        // propertyDelegates[k]; moved after them, the array would still be null and class
        // initialization would fail with a NullPointerException.
        propertyDelegates = properties;

        // Created after the array and before any delegate, since every factory call and every
        // f(...) call below takes this object as its first argument.
        instance = new Pref();

        // Typical step: the factory builds a delegate with default 0, f binds it to reference 0
        // (lastAppVersion, descriptor I), and the same object is stored in the static field.
        a lastAppVersionPref = d.e(instance, 0, null, false, 6, null);
        lastAppVersionPref.f(instance, propertyDelegates[0]);
        lastAppVersion = lastAppVersionPref;

        // The only delegate made with a direct constructor instead of a d factory; its default is
        // true, matching descriptor Z at index 1.
        a<Boolean> firstRunPref = new b(true, null, false);
        firstRunPref.f(instance, propertyDelegates[1]);
        firstRun = firstRunPref;

        // The d.h calls pass an R.string id in third position and 4 as the fifth argument, while
        // the d.i calls pass null and 6 or 7; gaCode uses d.h with default "".
        a gaCodePref = d.h(instance, "", R.string.pref_gacode, false, 4, null);
        gaCodePref.f(instance, propertyDelegates[2]);
        gaCode = gaCodePref;

        // The default is the literal ",900," with a comma at both ends, so code that reads this
        // value sees that exact string until another value is stored.
        a specializationsPref = d.i(instance, ",900,", null, false, 6, null);
        specializationsPref.f(instance, propertyDelegates[3]);
        specializations = specializationsPref;

        // Entry 4, updateDate, is built and bound in one expression with default "2000-01-01", and
        // no field is assigned here.
        d.i(instance, "2000-01-01", null, false, 6, null).f(instance, propertyDelegates[4]);

        a dbVersionPref = d.e(instance, 0, null, false, 6, null);
        dbVersionPref.f(instance, propertyDelegates[5]);
        dbVersion = dbVersionPref;

        a dbLocalVersionPref = d.e(instance, 0, null, false, 7, null);
        dbLocalVersionPref.f(instance, propertyDelegates[6]);
        dbLocalVersion = dbLocalVersionPref;

        // dbUrl is given a null default, unlike bookImagesPath, which gets "", so callers of its
        // getter should allow for null.
        a dbUrlPref = d.i(instance, null, null, false, 7, null);
        dbUrlPref.f(instance, propertyDelegates[7]);
        dbUrl = dbUrlPref;

        a imgVersionPref = d.e(instance, 0, null, false, 6, null);
        imgVersionPref.f(instance, propertyDelegates[8]);
        imgVersion = imgVersionPref;

        a imgLocalVersionPref = d.e(instance, 0, null, false, 6, null);
        imgLocalVersionPref.f(instance, propertyDelegates[9]);
        imgLocalVersion = imgLocalVersionPref;

        a imgUrlPref = d.i(instance, null, null, false, 7, null);
        imgUrlPref.f(instance, propertyDelegates[10]);
        imgUrl = imgUrlPref;

        a bookYearPref = d.i(instance, null, null, false, 7, null);
        bookYearPref.f(instance, propertyDelegates[11]);
        bookYear = bookYearPref;

        // bookLocalYear defaults to "-" while bookYear just above defaults to null, so the two
        // start out different.
        a bookLocalYearPref = d.i(instance, "-", null, false, 6, null);
        bookLocalYearPref.f(instance, propertyDelegates[12]);
        bookLocalYear = bookLocalYearPref;

        a appVersionPref = d.i(instance, null, null, false, 7, null);
        appVersionPref.f(instance, propertyDelegates[13]);
        appVersion = appVersionPref;

        a contentUpdatedPref = d.i(instance, null, null, false, 7, null);
        contentUpdatedPref.f(instance, propertyDelegates[14]);
        contentUpdated = contentUpdatedPref;

        // Entry 15, medsIndexer, is bound in one expression with a null default and no field is
        // assigned.
        d.i(instance, null, null, false, 7, null).f(instance, propertyDelegates[15]);

        a bookImagesPathPref = d.i(instance, "", null, false, 6, null);
        bookImagesPathPref.f(instance, propertyDelegates[16]);
        bookImagesPath = bookImagesPathPref;

        // The int default 100 is the only non-zero int default in the class.
        a bookTextZoomPref = d.e(instance, 100, null, false, 6, null);
        bookTextZoomPref.f(instance, propertyDelegates[17]);
        bookTextZoom = bookTextZoomPref;

        // The three J (long) entries 18 to 20 use d.g with 0L and no resource id.
        a bannersUpdatePref = d.g(instance, 0L, null, false, 7, null);
        bannersUpdatePref.f(instance, propertyDelegates[18]);
        bannersUpdate = bannersUpdatePref;

        a bannersDataUpdatePref = d.g(instance, 0L, null, false, 7, null);
        bannersDataUpdatePref.f(instance, propertyDelegates[19]);
        bannersDataUpdate = bannersDataUpdatePref;

        a bookUpdateCheckPref = d.g(instance, 0L, null, false, 7, null);
        bookUpdateCheckPref.f(instance, propertyDelegates[20]);
        bookUpdateCheck = bookUpdateCheckPref;

        // d.a is the boolean factory; update defaults to false and, like the d.h calls, passes an
        // R.string id with 4 as the fifth argument.
        a updatePref = d.a(instance, false, R.string.pref_book_data_update, false, 4, null);
        updatePref.f(instance, propertyDelegates[21]);
        update = updatePref;

        // Entry 22, offlineImg, is a boolean defaulting to false, bound in one expression with no
        // field assigned.
        d.a(instance, false, R.string.pref_book_offline, false, 4, null).f(instance, propertyDelegates[22]);

        a tokenBookValidPref = d.h(instance, "", R.string.pref_tokenbookvalid, false, 4, null);
        tokenBookValidPref.f(instance, propertyDelegates[23]);
        tokenBookValid = tokenBookValidPref;

        a licenseBookValidPref = d.h(instance, "", R.string.pref_licensebookvalid, false, 4, null);
        licenseBookValidPref.f(instance, propertyDelegates[24]);
        licenseBookValid = licenseBookValidPref;

        // The long entries 25 and 26 use d.f, which, unlike d.g, takes an R.string id; both
        // default to 0L.
        a tokenBookMessagePref = d.f(instance, 0L, R.string.pref_tokenbookmessage, false, 4, null);
        tokenBookMessagePref.f(instance, propertyDelegates[25]);
        tokenBookMessage = tokenBookMessagePref;

        a licenseBookMessagePref = d.f(instance, 0L, R.string.pref_licencebookmessage, false, 4, null);
        licenseBookMessagePref.f(instance, propertyDelegates[26]);
        licenseBookMessage = licenseBookMessagePref;

        a licenceBookMsgPref = d.h(instance, "", R.string.pref_MSGBook, false, 4, null);
        licenceBookMsgPref.f(instance, propertyDelegates[27]);
        licenceBookMsg = licenceBookMsgPref;

        a loginBookPref = d.h(instance, "", R.string.pref_LoginBook, false, 4, null);
        loginBookPref.f(instance, propertyDelegates[28]);
        loginBook = loginBookPref;

        a loginPref = d.h(instance, "", R.string.pref_Login, false, 4, null);
        loginPref.f(instance, propertyDelegates[29]);
        login = loginPref;

        a tokenBookPref = d.h(instance, "", R.string.pref_TokenBook, false, 4, null);
        tokenBookPref.f(instance, propertyDelegates[30]);
        tokenBook = tokenBookPref;

        a tokenPref = d.h(instance, "", R.string.pref_Token, false, 4, null);
        tokenPref.f(instance, propertyDelegates[31]);
        token = tokenPref;

        a tokenValidPref = d.h(instance, "", R.string.pref_tokenvalid, false, 4, null);
        tokenValidPref.f(instance, propertyDelegates[32]);
        tokenValid = tokenValidPref;

        a licenseBookDescrPref = d.h(instance, "", R.string.pref_licensebookdescr, false, 4, null);
        licenseBookDescrPref.f(instance, propertyDelegates[33]);
        licenseBookDescr = licenseBookDescrPref;

        a licenseDescrPref = d.h(instance, "", R.string.pref_licensedescr, false, 4, null);
        licenseDescrPref.f(instance, propertyDelegates[34]);
        licenseDescr = licenseDescrPref;

        a licenseValidPref = d.h(instance, "", R.string.pref_licensevalid, false, 4, null);
        licenseValidPref.f(instance, propertyDelegates[35]);
        licenseValid = licenseValidPref;

        a licenceMsgPref = d.h(instance, "", R.string.pref_MSG, false, 4, null);
        licenceMsgPref.f(instance, propertyDelegates[36]);
        licenceMsg = licenceMsgPref;

        // licenceType breaks the pattern of its neighbours: it uses d.i with default "-" and no
        // resource id, while entries 23 to 45 otherwise use d.h.
        a licenceTypePref = d.i(instance, "-", null, false, 6, null);
        licenceTypePref.f(instance, propertyDelegates[37]);
        licenceType = licenceTypePref;

        a licenceSponsorsPref = d.h(instance, "", R.string.pref_licensesponsors, false, 4, null);
        licenceSponsorsPref.f(instance, propertyDelegates[38]);
        licenceSponsors = licenceSponsorsPref;

        a cumulativeLicenceValidPref = d.h(instance, "", R.string.pref_cumulativelicensevalid, false, 4, null);
        cumulativeLicenceValidPref.f(instance, propertyDelegates[39]);
        cumulativeLicenceValid = cumulativeLicenceValidPref;

        // The four entries isDoctor, sponsorId, isDoctorBook and sponsorIdBook default to the
        // string "0", not "" like the other d.h entries.
        a isDoctorPref = d.h(instance, "0", R.string.pref_IsDoctor, false, 4, null);
        isDoctorPref.f(instance, propertyDelegates[40]);
        isDoctor = isDoctorPref;

        a sponsorIdPref = d.h(instance, "0", R.string.pref_SponsorId, false, 4, null);
        sponsorIdPref.f(instance, propertyDelegates[41]);
        sponsorId = sponsorIdPref;

        a licenceBookSponsorsPref = d.h(instance, "", R.string.pref_licensebooksponsors, false, 4, null);
        licenceBookSponsorsPref.f(instance, propertyDelegates[42]);
        licenceBookSponsors = licenceBookSponsorsPref;

        a cumulativeLicenceBookValidPref = d.h(instance, "", R.string.pref_cumulativelicensebookvalid, false, 4, null);
        cumulativeLicenceBookValidPref.f(instance, propertyDelegates[43]);
        cumulativeLicenceBookValid = cumulativeLicenceBookValidPref;

        a isDoctorBookPref = d.h(instance, "0", R.string.pref_IsDoctorBook, false, 4, null);
        isDoctorBookPref.f(instance, propertyDelegates[44]);
        isDoctorBook = isDoctorBookPref;

        a sponsorIdBookPref = d.h(instance, "0", R.string.pref_SponsorIdBook, false, 4, null);
        sponsorIdBookPref.f(instance, propertyDelegates[45]);
        sponsorIdBook = sponsorIdBookPref;

        // Entries 46 to 50 are booleans defaulting to true, each bound in one expression with its
        // own resource id and no field assigned.
        d.a(instance, true, R.string.pref_gfVisible, false, 4, null).f(instance, propertyDelegates[46]);
        d.a(instance, true, R.string.pref_atcVisible, false, 4, null).f(instance, propertyDelegates[47]);
        d.a(instance, true, R.string.pref_nhVisible, false, 4, null).f(instance, propertyDelegates[48]);
        d.a(instance, true, R.string.pref_nmVisible, false, 4, null).f(instance, propertyDelegates[49]);
        // Entry 50 is the reference named specialTabVisible, and it is paired here with
        // R.string.pref_75Visible.
        d.a(instance, true, R.string.pref_75Visible, false, 4, null).f(instance, propertyDelegates[50]);
    }

    /**
     * Private, so the static initializer is the only caller and instance is the only object of
     * this class.
     */
    private Pref() {
        super(null, null, 3);
    }

    /**
     * Returns a fixed name that does not depend on any stored value.
     */
    @Override
    public String c() {
        return "pl.mp.empendium_preferences";
    }

    /**
     * Every getter follows the same scheme: b(this, reference) with the index used at
     * registration, then a cast to the kind in that entry's descriptor. Index 16 is bookImagesPath
     * (descriptor String); passing 17 instead would give bookTextZoom's int value, and the String
     * cast would fail.
     */
    public final String getBookImagesPath2() {
        return (String) bookImagesPath.b(this, propertyDelegates[16]);
    }

    /**
     * Index 10 is imgUrl, registered with a null default.
     */
    public final String getImgUrl2() {
        return (String) imgUrl.b(this, propertyDelegates[10]);
    }

    /**
     * Index 8 is imgVersion (descriptor I); the value is cast to Number and unboxed with
     * intValue(), so a null value would throw.
     */
    public final int getImgVersion2() {
        return ((Number) imgVersion.b(this, propertyDelegates[8])).intValue();
    }

    /**
     * Index 29 is login; loginBook is at 28, so the two differ by one position.
     */
    public final String getLogin2() {
        return (String) login.b(this, propertyDelegates[29]);
    }

    public final String getLoginBook2() {
        return (String) loginBook.b(this, propertyDelegates[28]);
    }

    /**
     * Index 3 is specializations, whose default is ",900,".
     */
    public final String getSpecializations2() {
        return (String) specializations.b(this, propertyDelegates[3]);
    }

    /**
     * Index 41 is sponsorId, whose default is "0".
     */
    public final String getSponsorId2() {
        return (String) sponsorId.b(this, propertyDelegates[41]);
    }

    /**
     * Index 31 is token; tokenBook is at 30, next to it.
     */
    public final String getToken2() {
        return (String) token.b(this, propertyDelegates[31]);
    }

    /**
     * Index 32 is tokenValid, a String despite the name, with default "".
     */
    public final String getTokenValid2() {
        return (String) tokenValid.b(this, propertyDelegates[32]);
    }

    /**
     * Index 40 is isDoctor; it returns a String, "0" by default, not a boolean.
     */
    public final String isDoctor2() {
        return (String) isDoctor.b(this, propertyDelegates[40]);
    }
}
