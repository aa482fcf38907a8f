/*
 * Presents the host's PackageManager to plugin code as a separate object. The single final field
 * base is set once in the constructor, and every override hands its arguments unchanged to the
 * same-named method of base and returns its result. No state of its own is read or written, and no
 * call is filtered or rewritten, so answers, side effects and thrown NameNotFoundExceptions are
 * exactly those of base. PluginInfo holds one of these in its packageManager field.
 */
package cn.elreza.ko.plugin.framework.manager;

import android.content.pm.PackageManager;

/**
 * 插件使用的 PackageManager：所有调用交给宿主的 PackageManager
 */
@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public class PluginPackageManager extends PackageManager {
    // This is the only field, so the wrapper's behaviour is wholly that of this object, chosen
    // once at construction.
    private final PackageManager base;

    // No null check is made here, so a null base only shows up as a NullPointerException on the
    // first forwarded call.
    public PluginPackageManager(PackageManager base) {
        this.base = base;
    }

    // Declaring NameNotFoundException lets the checked exception thrown by base reach the caller
    // as is, so an unknown package name fails here exactly as on the host's manager.
    @Override public android.content.pm.PackageInfo getPackageInfo(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPackageInfo(a0, a1); }
    // The VersionedPackage overload goes to base's own overload rather than being reduced to a
    // name, so version matching stays entirely in base.
    @Override public android.content.pm.PackageInfo getPackageInfo(android.content.pm.VersionedPackage a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPackageInfo(a0, a1); }
    // The user id in a2 is passed on as given; nothing here swaps in the calling user, so which
    // user is queried is the caller's choice.
    @Override public android.content.pm.PackageInfo getPackageInfoAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPackageInfoAsUser(a0, a1, a2); }
    // Both name conversions are answered by base, and the caller gets back the very array object
    // base returned, with no copy made here.
    @Override public java.lang.String[] currentToCanonicalPackageNames(java.lang.String[] a0) { return base.currentToCanonicalPackageNames(a0); }
    @Override public java.lang.String[] canonicalToCurrentPackageNames(java.lang.String[] a0) { return base.canonicalToCurrentPackageNames(a0); }
    // When the package has no launchable activity base gives null, and that null is passed
    // straight back, so callers must test for it.
    @Override public android.content.Intent getLaunchIntentForPackage(java.lang.String a0) { return base.getLaunchIntentForPackage(a0); }
    // The leanback and car variants are separate base methods, so each category of launch intent
    // is looked up on its own and never falls back to the plain one here.
    @Override public android.content.Intent getLeanbackLaunchIntentForPackage(java.lang.String a0) { return base.getLeanbackLaunchIntentForPackage(a0); }
    @Override public android.content.Intent getCarLaunchIntentForPackage(java.lang.String a0) { return base.getCarLaunchIntentForPackage(a0); }
    // The two getPackageGids overloads differ only by a flags argument, and a1 reaches base
    // untouched, so flag meaning is decided by base alone.
    @Override public int[] getPackageGids(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPackageGids(a0); }
    @Override public int[] getPackageGids(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPackageGids(a0, a1); }
    // Uid lookups by name, with or without an explicit user id, all resolve in base, which raises
    // NameNotFoundException for a package it does not know.
    @Override public int getPackageUid(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPackageUid(a0, a1); }
    @Override public int getPackageUidAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPackageUidAsUser(a0, a1); }
    @Override public int getPackageUidAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPackageUidAsUser(a0, a1, a2); }
    // Permission and permission-group lookups pass on NameNotFoundException from base for unknown
    // names. queryPermissionsByGroup declares it too, so callers must catch it even though it
    // returns a list.
    @Override public android.content.pm.PermissionInfo getPermissionInfo(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPermissionInfo(a0, a1); }
    @Override public java.util.List<android.content.pm.PermissionInfo> queryPermissionsByGroup(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.queryPermissionsByGroup(a0, a1); }
    // These two boolean answers come from base and do not vary with which plugin asks, since no
    // plugin state is held here.
    @Override public boolean arePermissionsIndividuallyControlled() { return base.arePermissionsIndividuallyControlled(); }
    @Override public boolean isWirelessConsentModeEnabled() { return base.isWirelessConsentModeEnabled(); }
    @Override public android.content.pm.PermissionGroupInfo getPermissionGroupInfo(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getPermissionGroupInfo(a0, a1); }
    // Returns base's group list for the flags given; no filtering by plugin takes place.
    @Override public java.util.List<android.content.pm.PermissionGroupInfo> getAllPermissionGroups(int a0) { return base.getAllPermissionGroups(a0); }
    // ApplicationInfo comes from base only, so a package unknown to base raises
    // NameNotFoundException rather than falling back to PluginInfo.packageInfo, which this class
    // never sees.
    @Override public android.content.pm.ApplicationInfo getApplicationInfo(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getApplicationInfo(a0, a1); }
    @Override public android.content.pm.ApplicationInfo getApplicationInfoAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException { return base.getApplicationInfoAsUser(a0, a1, a2); }
    // Each component kind has its own base lookup, so an activity, receiver, service or provider
    // ComponentName is resolved by the matching base method, and nothing here checks the kind.
    @Override public android.content.pm.ActivityInfo getActivityInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getActivityInfo(a0, a1); }
    @Override public android.content.pm.ActivityInfo getReceiverInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getReceiverInfo(a0, a1); }
    @Override public android.content.pm.ServiceInfo getServiceInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getServiceInfo(a0, a1); }
    @Override public android.content.pm.ProviderInfo getProviderInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getProviderInfo(a0, a1); }
    // Installed-package lists are base's view, returned as the same object; packages that the
    // framework loads on its own appear only if base reports them.
    @Override public java.util.List<android.content.pm.PackageInfo> getInstalledPackages(int a0) { return base.getInstalledPackages(a0); }
    @Override public java.util.List<android.content.pm.PackageInfo> getPackagesHoldingPermissions(java.lang.String[] a0, int a1) { return base.getPackagesHoldingPermissions(a0, a1); }
    @Override public java.util.List<android.content.pm.PackageInfo> getInstalledPackagesAsUser(int a0, int a1) { return base.getInstalledPackagesAsUser(a0, a1); }
    // Permission checks are answered by base, so the int returned, such as
    // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, reflects the named package's grants
    // as base sees them and nothing the plugin framework tracks.
    @Override public int checkPermission(java.lang.String a0, java.lang.String a1) { return base.checkPermission(a0, a1); }
    @Override public boolean isPermissionRevokedByPolicy(java.lang.String a0, java.lang.String a1) { return base.isPermissionRevokedByPolicy(a0, a1); }
    // Adding or removing a permission changes state held by base only; this wrapper keeps nothing
    // to undo or to keep in sync.
    @Override public boolean addPermission(android.content.pm.PermissionInfo a0) { return base.addPermission(a0); }
    @Override public boolean addPermissionAsync(android.content.pm.PermissionInfo a0) { return base.addPermissionAsync(a0); }
    @Override public void removePermission(java.lang.String a0) { base.removePermission(a0); }
    // Runtime-permission grants, revokes and flag updates are all side effects in base for the
    // UserHandle given.
    @Override public void grantRuntimePermission(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) { base.grantRuntimePermission(a0, a1, a2); }
    @Override public void revokeRuntimePermission(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) { base.revokeRuntimePermission(a0, a1, a2); }
    @Override public int getPermissionFlags(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) { return base.getPermissionFlags(a0, a1, a2); }
    @Override public void updatePermissionFlags(java.lang.String a0, java.lang.String a1, int a2, int a3, android.os.UserHandle a4) { base.updatePermissionFlags(a0, a1, a2, a3, a4); }
    // Whether to show a rationale is decided by base, so a plugin gets the same answer the host
    // would for that permission name.
    @Override public boolean shouldShowRequestPermissionRationale(java.lang.String a0) { return base.shouldShowRequestPermissionRationale(a0); }
    // The String overload compares two package names and the int overload compares two uids. Each
    // returns base's signature-match code unchanged, for example PackageManager.SIGNATURE_MATCH.
    @Override public int checkSignatures(java.lang.String a0, java.lang.String a1) { return base.checkSignatures(a0, a1); }
    @Override public int checkSignatures(int a0, int a1) { return base.checkSignatures(a0, a1); }
    // Uid-to-name lookups pass the uid through unchanged, and a uid unknown to base yields
    // whatever base returns, which may be null.
    @Override public java.lang.String[] getPackagesForUid(int a0) { return base.getPackagesForUid(a0); }
    @Override public java.lang.String getNameForUid(int a0) { return base.getNameForUid(a0); }
    @Override public java.lang.String[] getNamesForUids(int[] a0) { return base.getNamesForUids(a0); }
    // Shared-user lookup keeps base's checked NameNotFoundException for an unknown shared user
    // name.
    @Override public int getUidForSharedUser(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getUidForSharedUser(a0); }
    // Application lists, like package lists, are base's own objects for the flags and user given.
    @Override public java.util.List<android.content.pm.ApplicationInfo> getInstalledApplications(int a0) { return base.getInstalledApplications(a0); }
    @Override public java.util.List<android.content.pm.ApplicationInfo> getInstalledApplicationsAsUser(int a0, int a1) { return base.getInstalledApplicationsAsUser(a0, a1); }
    // Every instant-app call, including the cookie reads and writes below, works on base's state.
    // Nothing is cached here, so a write becomes visible to a later read only through base.
    @Override public java.util.List<android.content.pm.InstantAppInfo> getInstantApps() { return base.getInstantApps(); }
    @Override public android.graphics.drawable.Drawable getInstantAppIcon(java.lang.String a0) { return base.getInstantAppIcon(a0); }
    // The no-argument isInstantApp reports on the app base belongs to, while the String overload
    // asks about the named package.
    @Override public boolean isInstantApp() { return base.isInstantApp(); }
    @Override public boolean isInstantApp(java.lang.String a0) { return base.isInstantApp(a0); }
    // Base has two separate cookie size getters, and each is forwarded on its own; neither value
    // is adjusted here.
    @Override public int getInstantAppCookieMaxBytes() { return base.getInstantAppCookieMaxBytes(); }
    @Override public int getInstantAppCookieMaxSize() { return base.getInstantAppCookieMaxSize(); }
    @Override public byte[] getInstantAppCookie() { return base.getInstantAppCookie(); }
    @Override public void clearInstantAppCookie() { base.clearInstantAppCookie(); }
    // updateInstantAppCookie returns nothing, while setInstantAppCookie returns base's success
    // flag, so only the latter lets a caller detect a cookie that was not stored.
    @Override public void updateInstantAppCookie(byte[] a0) { base.updateInstantAppCookie(a0); }
    @Override public boolean setInstantAppCookie(byte[] a0) { return base.setInstantAppCookie(a0); }
    // Shared-library queries are answered by base for the flags and user id given, and the results
    // are returned as the same objects.
    @Override public java.lang.String[] getSystemSharedLibraryNames() { return base.getSystemSharedLibraryNames(); }
    @Override public java.util.List<android.content.pm.SharedLibraryInfo> getSharedLibraries(int a0) { return base.getSharedLibraries(a0); }
    @Override public java.util.List<android.content.pm.SharedLibraryInfo> getSharedLibrariesAsUser(int a0, int a1) { return base.getSharedLibrariesAsUser(a0, a1); }
    @Override public java.lang.String getServicesSystemSharedLibraryPackageName() { return base.getServicesSystemSharedLibraryPackageName(); }
    @Override public java.lang.String getSharedSystemSharedLibraryPackageName() { return base.getSharedSystemSharedLibraryPackageName(); }
    // The sequence number a0 goes to base unchanged, and base decides which package changes after
    // that point are reported.
    @Override public android.content.pm.ChangedPackages getChangedPackages(int a0) { return base.getChangedPackages(a0); }
    // Feature queries describe the device as base reports it; the int overload of hasSystemFeature
    // passes its version argument straight through.
    @Override public android.content.pm.FeatureInfo[] getSystemAvailableFeatures() { return base.getSystemAvailableFeatures(); }
    @Override public boolean hasSystemFeature(java.lang.String a0) { return base.hasSystemFeature(a0); }
    @Override public boolean hasSystemFeature(java.lang.String a0, int a1) { return base.hasSystemFeature(a0, a1); }
    // Intent resolution is done by base alone, so plugin components that base does not know are
    // absent from these results. PluginInfo.findClassNameByAction offers a separate action lookup
    // for them.
    @Override public android.content.pm.ResolveInfo resolveActivity(android.content.Intent a0, int a1) { return base.resolveActivity(a0, a1); }
    @Override public android.content.pm.ResolveInfo resolveActivityAsUser(android.content.Intent a0, int a1, int a2) { return base.resolveActivityAsUser(a0, a1, a2); }
    // Query methods return base's list object for the intent and flags given; the flags are never
    // altered here to widen or narrow the match.
    @Override public java.util.List<android.content.pm.ResolveInfo> queryIntentActivities(android.content.Intent a0, int a1) { return base.queryIntentActivities(a0, a1); }
    @Override public java.util.List<android.content.pm.ResolveInfo> queryIntentActivitiesAsUser(android.content.Intent a0, int a1, int a2) { return base.queryIntentActivitiesAsUser(a0, a1, a2); }
    @Override public java.util.List<android.content.pm.ResolveInfo> queryIntentActivityOptions(android.content.ComponentName a0, android.content.Intent[] a1, android.content.Intent a2, int a3) { return base.queryIntentActivityOptions(a0, a1, a2, a3); }
    // Broadcast receiver queries likewise see only the receivers base knows; ReceiverInfo's
    // class-to-package map is not consulted.
    @Override public java.util.List<android.content.pm.ResolveInfo> queryBroadcastReceivers(android.content.Intent a0, int a1) { return base.queryBroadcastReceivers(a0, a1); }
    @Override public java.util.List<android.content.pm.ResolveInfo> queryBroadcastReceiversAsUser(android.content.Intent a0, int a1, int a2) { return base.queryBroadcastReceiversAsUser(a0, a1, a2); }
    // Service resolution and service queries follow the same rule: base's answer, unmodified, with
    // null from resolveService when base finds no match.
    @Override public android.content.pm.ResolveInfo resolveService(android.content.Intent a0, int a1) { return base.resolveService(a0, a1); }
    @Override public android.content.pm.ResolveInfo resolveServiceAsUser(android.content.Intent a0, int a1, int a2) { return base.resolveServiceAsUser(a0, a1, a2); }
    @Override public java.util.List<android.content.pm.ResolveInfo> queryIntentServices(android.content.Intent a0, int a1) { return base.queryIntentServices(a0, a1); }
    @Override public java.util.List<android.content.pm.ResolveInfo> queryIntentServicesAsUser(android.content.Intent a0, int a1, int a2) { return base.queryIntentServicesAsUser(a0, a1, a2); }
    // Content-provider intent queries, with and without a user id, pass every argument to base in
    // its original order.
    @Override public java.util.List<android.content.pm.ResolveInfo> queryIntentContentProvidersAsUser(android.content.Intent a0, int a1, int a2) { return base.queryIntentContentProvidersAsUser(a0, a1, a2); }
    @Override public java.util.List<android.content.pm.ResolveInfo> queryIntentContentProviders(android.content.Intent a0, int a1) { return base.queryIntentContentProviders(a0, a1); }
    // Provider lookup by authority yields base's ProviderInfo, or null when base has none for that
    // authority.
    @Override public android.content.pm.ProviderInfo resolveContentProvider(java.lang.String a0, int a1) { return base.resolveContentProvider(a0, a1); }
    @Override public android.content.pm.ProviderInfo resolveContentProviderAsUser(java.lang.String a0, int a1, int a2) { return base.resolveContentProviderAsUser(a0, a1, a2); }
    // The process name, uid and flags go to base as given, so all filtering of the provider list
    // is done by base.
    @Override public java.util.List<android.content.pm.ProviderInfo> queryContentProviders(java.lang.String a0, int a1, int a2) { return base.queryContentProviders(a0, a1, a2); }
    // Instrumentation info keeps base's NameNotFoundException for an unknown component, while
    // queryInstrumentation returns base's list for the target package.
    @Override public android.content.pm.InstrumentationInfo getInstrumentationInfo(android.content.ComponentName a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getInstrumentationInfo(a0, a1); }
    @Override public java.util.List<android.content.pm.InstrumentationInfo> queryInstrumentation(java.lang.String a0, int a1) { return base.queryInstrumentation(a0, a1); }
    // Icons, banners and logos are loaded by base from the host's view of the component or
    // application; the lookup variants throw NameNotFoundException from base.
    @Override public android.graphics.drawable.Drawable getDrawable(java.lang.String a0, int a1, android.content.pm.ApplicationInfo a2) { return base.getDrawable(a0, a1, a2); }
    @Override public android.graphics.drawable.Drawable getActivityIcon(android.content.ComponentName a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getActivityIcon(a0); }
    @Override public android.graphics.drawable.Drawable getActivityIcon(android.content.Intent a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getActivityIcon(a0); }
    @Override public android.graphics.drawable.Drawable getActivityBanner(android.content.ComponentName a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getActivityBanner(a0); }
    @Override public android.graphics.drawable.Drawable getActivityBanner(android.content.Intent a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getActivityBanner(a0); }
    // The default activity icon is base's own drawable, returned as the same object.
    @Override public android.graphics.drawable.Drawable getDefaultActivityIcon() { return base.getDefaultActivityIcon(); }
    // The ApplicationInfo overloads take the caller's info object as is, so an ApplicationInfo
    // built elsewhere is read by base exactly as passed.
    @Override public android.graphics.drawable.Drawable getApplicationIcon(android.content.pm.ApplicationInfo a0) { return base.getApplicationIcon(a0); }
    @Override public android.graphics.drawable.Drawable getApplicationIcon(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getApplicationIcon(a0); }
    @Override public android.graphics.drawable.Drawable getApplicationBanner(android.content.pm.ApplicationInfo a0) { return base.getApplicationBanner(a0); }
    @Override public android.graphics.drawable.Drawable getApplicationBanner(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getApplicationBanner(a0); }
    @Override public android.graphics.drawable.Drawable getActivityLogo(android.content.ComponentName a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getActivityLogo(a0); }
    @Override public android.graphics.drawable.Drawable getActivityLogo(android.content.Intent a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getActivityLogo(a0); }
    @Override public android.graphics.drawable.Drawable getApplicationLogo(android.content.pm.ApplicationInfo a0) { return base.getApplicationLogo(a0); }
    @Override public android.graphics.drawable.Drawable getApplicationLogo(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getApplicationLogo(a0); }
    // Badging calls return base's result for the drawable or label and the user handle given; the
    // input drawable reaches base unchanged.
    @Override public android.graphics.drawable.Drawable getUserBadgedIcon(android.graphics.drawable.Drawable a0, android.os.UserHandle a1) { return base.getUserBadgedIcon(a0, a1); }
    // The bounds a2 and density a3 reach base as given, so all sizing decisions rest with base.
    @Override public android.graphics.drawable.Drawable getUserBadgedDrawableForDensity(android.graphics.drawable.Drawable a0, android.os.UserHandle a1, android.graphics.Rect a2, int a3) { return base.getUserBadgedDrawableForDensity(a0, a1, a2, a3); }
    @Override public android.graphics.drawable.Drawable getUserBadgeForDensity(android.os.UserHandle a0, int a1) { return base.getUserBadgeForDensity(a0, a1); }
    @Override public android.graphics.drawable.Drawable getUserBadgeForDensityNoBackground(android.os.UserHandle a0, int a1) { return base.getUserBadgeForDensityNoBackground(a0, a1); }
    @Override public java.lang.CharSequence getUserBadgedLabel(java.lang.CharSequence a0, android.os.UserHandle a1) { return base.getUserBadgedLabel(a0, a1); }
    // Text, XML and label loading use the ApplicationInfo supplied, letting base decide which
    // package's resources to read; no Resources from PluginInfo are substituted.
    @Override public java.lang.CharSequence getText(java.lang.String a0, int a1, android.content.pm.ApplicationInfo a2) { return base.getText(a0, a1, a2); }
    @Override public android.content.res.XmlResourceParser getXml(java.lang.String a0, int a1, android.content.pm.ApplicationInfo a2) { return base.getXml(a0, a1, a2); }
    @Override public java.lang.CharSequence getApplicationLabel(android.content.pm.ApplicationInfo a0) { return base.getApplicationLabel(a0); }
    // Resources objects come from base for the named component or package; PluginInfo.resources, a
    // separate reference, is never returned here.
    @Override public android.content.res.Resources getResourcesForActivity(android.content.ComponentName a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getResourcesForActivity(a0); }
    @Override public android.content.res.Resources getResourcesForApplication(android.content.pm.ApplicationInfo a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getResourcesForApplication(a0); }
    @Override public android.content.res.Resources getResourcesForApplication(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.getResourcesForApplication(a0); }
    @Override public android.content.res.Resources getResourcesForApplicationAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.getResourcesForApplicationAsUser(a0, a1); }
    // installExistingPackage keeps base's NameNotFoundException, and the install reason a1 in the
    // two-argument form is passed unchanged.
    @Override public int installExistingPackage(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException { return base.installExistingPackage(a0); }
    @Override public int installExistingPackage(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.installExistingPackage(a0, a1); }
    @Override public int installExistingPackageAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException { return base.installExistingPackageAsUser(a0, a1); }
    // Verification ids, codes, timeouts and domain lists go to base. These calls return nothing,
    // so any effect shows only in later base queries.
    @Override public void verifyPendingInstall(int a0, int a1) { base.verifyPendingInstall(a0, a1); }
    @Override public void extendVerificationTimeout(int a0, int a1, long a2) { base.extendVerificationTimeout(a0, a1, a2); }
    @Override public void verifyIntentFilter(int a0, int a1, java.util.List<java.lang.String> a2) { base.verifyIntentFilter(a0, a1, a2); }
    // Intent-verification status is read and written through base per user id, and the boolean
    // from the update call is base's success result.
    @Override public int getIntentVerificationStatusAsUser(java.lang.String a0, int a1) { return base.getIntentVerificationStatusAsUser(a0, a1); }
    @Override public boolean updateIntentVerificationStatusAsUser(java.lang.String a0, int a1, int a2) { return base.updateIntentVerificationStatusAsUser(a0, a1, a2); }
    @Override public java.util.List<android.content.pm.IntentFilterVerificationInfo> getIntentFilterVerifications(java.lang.String a0) { return base.getIntentFilterVerifications(a0); }
    // A package's intent filters are base's list, not built from the plugin's ImplicitAction
    // entries.
    @Override public java.util.List<android.content.IntentFilter> getAllIntentFilters(java.lang.String a0) { return base.getAllIntentFilters(a0); }
    // Default browser get and set are paired per user id and both reach base, so a value set
    // through this wrapper is the one later read back.
    @Override public java.lang.String getDefaultBrowserPackageNameAsUser(int a0) { return base.getDefaultBrowserPackageNameAsUser(a0); }
    @Override public boolean setDefaultBrowserPackageNameAsUser(java.lang.String a0, int a1) { return base.setDefaultBrowserPackageNameAsUser(a0, a1); }
    // The installer name and the update-available flag are stored by base only.
    @Override public void setInstallerPackageName(java.lang.String a0, java.lang.String a1) { base.setInstallerPackageName(a0, a1); }
    @Override public void setUpdateAvailable(java.lang.String a0, boolean a1) { base.setUpdateAvailable(a0, a1); }
    // Deletion runs in base, and the observer a1 is handed to base, so its callback comes from
    // base and not from this class.
    @Override public void deletePackage(java.lang.String a0, android.content.pm.IPackageDeleteObserver a1, int a2) { base.deletePackage(a0, a1, a2); }
    @Override public void deletePackageAsUser(java.lang.String a0, android.content.pm.IPackageDeleteObserver a1, int a2, int a3) { base.deletePackageAsUser(a0, a1, a2, a3); }
    // The installer package name read here is the one base records, including any set through
    // setInstallerPackageName above.
    @Override public java.lang.String getInstallerPackageName(java.lang.String a0) { return base.getInstallerPackageName(a0); }
    // Data and cache clearing, storage freeing and size queries all report through the observer or
    // IntentSender given, which base invokes; this class adds no callback of its own.
    @Override public void clearApplicationUserData(java.lang.String a0, android.content.pm.IPackageDataObserver a1) { base.clearApplicationUserData(a0, a1); }
    @Override public void deleteApplicationCacheFiles(java.lang.String a0, android.content.pm.IPackageDataObserver a1) { base.deleteApplicationCacheFiles(a0, a1); }
    @Override public void deleteApplicationCacheFilesAsUser(java.lang.String a0, int a1, android.content.pm.IPackageDataObserver a2) { base.deleteApplicationCacheFilesAsUser(a0, a1, a2); }
    @Override public void freeStorageAndNotify(java.lang.String a0, long a1, android.content.pm.IPackageDataObserver a2) { base.freeStorageAndNotify(a0, a1, a2); }
    @Override public void freeStorage(java.lang.String a0, long a1, android.content.IntentSender a2) { base.freeStorage(a0, a1, a2); }
    @Override public void getPackageSizeInfoAsUser(java.lang.String a0, int a1, android.content.pm.IPackageStatsObserver a2) { base.getPackageSizeInfoAsUser(a0, a1, a2); }
    // Preferred-package and preferred-activity changes are held by base. getPreferredActivities
    // fills the caller's two lists, a0 and a1, and returns base's count.
    @Override public void addPackageToPreferred(java.lang.String a0) { base.addPackageToPreferred(a0); }
    @Override public void removePackageFromPreferred(java.lang.String a0) { base.removePackageFromPreferred(a0); }
    @Override public java.util.List<android.content.pm.PackageInfo> getPreferredPackages(int a0) { return base.getPreferredPackages(a0); }
    @Override public void addPreferredActivity(android.content.IntentFilter a0, int a1, android.content.ComponentName[] a2, android.content.ComponentName a3) { base.addPreferredActivity(a0, a1, a2, a3); }
    @Override public void replacePreferredActivity(android.content.IntentFilter a0, int a1, android.content.ComponentName[] a2, android.content.ComponentName a3) { base.replacePreferredActivity(a0, a1, a2, a3); }
    @Override public void clearPackagePreferredActivities(java.lang.String a0) { base.clearPackagePreferredActivities(a0); }
    @Override public int getPreferredActivities(java.util.List<android.content.IntentFilter> a0, java.util.List<android.content.ComponentName> a1, java.lang.String a2) { return base.getPreferredActivities(a0, a1, a2); }
    // getHomeActivities fills the caller's list a0 through base and returns base's chosen
    // ComponentName.
    @Override public android.content.ComponentName getHomeActivities(java.util.List<android.content.pm.ResolveInfo> a0) { return base.getHomeActivities(a0); }
    // Component and application enabled states are set and read in base, so a setting made through
    // this wrapper is what the matching getter later reports.
    @Override public void setComponentEnabledSetting(android.content.ComponentName a0, int a1, int a2) { base.setComponentEnabledSetting(a0, a1, a2); }
    @Override public int getComponentEnabledSetting(android.content.ComponentName a0) { return base.getComponentEnabledSetting(a0); }
    @Override public void setApplicationEnabledSetting(java.lang.String a0, int a1, int a2) { base.setApplicationEnabledSetting(a0, a1, a2); }
    @Override public int getApplicationEnabledSetting(java.lang.String a0) { return base.getApplicationEnabledSetting(a0); }
    // Restriction flushing and hidden-setting calls take a user id or UserHandle that base
    // receives unchanged.
    @Override public void flushPackageRestrictionsAsUser(int a0) { base.flushPackageRestrictionsAsUser(a0); }
    @Override public boolean setApplicationHiddenSettingAsUser(java.lang.String a0, boolean a1, android.os.UserHandle a2) { return base.setApplicationHiddenSettingAsUser(a0, a1, a2); }
    @Override public boolean getApplicationHiddenSettingAsUser(java.lang.String a0, android.os.UserHandle a1) { return base.getApplicationHiddenSettingAsUser(a0, a1); }
    // Safe mode is a device state reported by base, so every plugin's wrapper gives the same
    // answer.
    @Override public boolean isSafeMode() { return base.isSafeMode(); }
    // Add and remove both forward the same listener object to base, so a listener added here can
    // also be removed here.
    @Override public void addOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener a0) { base.addOnPermissionsChangeListener(a0); }
    @Override public void removeOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener a0) { base.removeOnPermissionsChangeListener(a0); }
    // Key-set lookups and signing checks compare against base's records for the named package, and
    // the KeySet passed in is given to base as is.
    @Override public android.content.pm.KeySet getKeySetByAlias(java.lang.String a0, java.lang.String a1) { return base.getKeySetByAlias(a0, a1); }
    @Override public android.content.pm.KeySet getSigningKeySet(java.lang.String a0) { return base.getSigningKeySet(a0); }
    @Override public boolean isSignedBy(java.lang.String a0, android.content.pm.KeySet a1) { return base.isSignedBy(a0, a1); }
    @Override public boolean isSignedByExactly(java.lang.String a0, android.content.pm.KeySet a1) { return base.isSignedByExactly(a0, a1); }
    // Suspension state and category hints are per package and are kept by base.
    @Override public boolean isPackageSuspendedForUser(java.lang.String a0, int a1) { return base.isPackageSuspendedForUser(a0, a1); }
    @Override public void setApplicationCategoryHint(java.lang.String a0, int a1) { base.setApplicationCategoryHint(a0, a1); }
    // Move status, move callbacks and volume moves all run in base; the callback and its Handler
    // a1 are handed over together, so delivery uses the Handler given.
    @Override public int getMoveStatus(int a0) { return base.getMoveStatus(a0); }
    @Override public void registerMoveCallback(android.content.pm.PackageManager.MoveCallback a0, android.os.Handler a1) { base.registerMoveCallback(a0, a1); }
    @Override public void unregisterMoveCallback(android.content.pm.PackageManager.MoveCallback a0) { base.unregisterMoveCallback(a0); }
    // movePackage and movePrimaryStorage return base's move id, which can be passed to
    // getMoveStatus above to follow the move.
    @Override public int movePackage(java.lang.String a0, android.os.storage.VolumeInfo a1) { return base.movePackage(a0, a1); }
    // Volume queries return base's VolumeInfo objects or lists, either for the ApplicationInfo
    // given or for primary storage.
    @Override public android.os.storage.VolumeInfo getPackageCurrentVolume(android.content.pm.ApplicationInfo a0) { return base.getPackageCurrentVolume(a0); }
    @Override public java.util.List<android.os.storage.VolumeInfo> getPackageCandidateVolumes(android.content.pm.ApplicationInfo a0) { return base.getPackageCandidateVolumes(a0); }
    @Override public int movePrimaryStorage(android.os.storage.VolumeInfo a0) { return base.movePrimaryStorage(a0); }
    @Override public android.os.storage.VolumeInfo getPrimaryStorageCurrentVolume() { return base.getPrimaryStorageCurrentVolume(); }
    @Override public java.util.List<android.os.storage.VolumeInfo> getPrimaryStorageCandidateVolumes() { return base.getPrimaryStorageCandidateVolumes(); }
    // Verifier identity and upgrade state are device-level answers from base.
    @Override public android.content.pm.VerifierDeviceIdentity getVerifierDeviceIdentity() { return base.getVerifierDeviceIdentity(); }
    @Override public boolean isUpgrade() { return base.isUpgrade(); }
    // The PackageInstaller returned is base's, so sessions opened through it are handled by base's
    // installer with no plugin-specific wrapping.
    @Override public android.content.pm.PackageInstaller getPackageInstaller() { return base.getPackageInstaller(); }
    // Cross-profile filters are added with the source user id, target user id and flags passed
    // unchanged; clearing takes only the source user id.
    @Override public void addCrossProfileIntentFilter(android.content.IntentFilter a0, int a1, int a2, int a3) { base.addCrossProfileIntentFilter(a0, a1, a2, a3); }
    @Override public void clearCrossProfileIntentFilters(int a0) { base.clearCrossProfileIntentFilters(a0); }
    // Item icons are loaded by base from the PackageItemInfo and ApplicationInfo given, and the
    // unbadged form leaves badging out inside base.
    @Override public android.graphics.drawable.Drawable loadItemIcon(android.content.pm.PackageItemInfo a0, android.content.pm.ApplicationInfo a1) { return base.loadItemIcon(a0, a1); }
    @Override public android.graphics.drawable.Drawable loadUnbadgedItemIcon(android.content.pm.PackageItemInfo a0, android.content.pm.ApplicationInfo a1) { return base.loadUnbadgedItemIcon(a0, a1); }
    // Availability, install reason and permission to request installs are answered by base for the
    // host, not per plugin.
    @Override public boolean isPackageAvailable(java.lang.String a0) { return base.isPackageAvailable(a0); }
    @Override public int getInstallReason(java.lang.String a0, android.os.UserHandle a1) { return base.getInstallReason(a0, a1); }
    @Override public boolean canRequestPackageInstalls() { return base.canRequestPackageInstalls(); }
    // The instant-app resolver and installer components, and the per-package instant-app id, come
    // from base unchanged.
    @Override public android.content.ComponentName getInstantAppResolverSettingsComponent() { return base.getInstantAppResolverSettingsComponent(); }
    @Override public android.content.ComponentName getInstantAppInstallerComponent() { return base.getInstantAppInstallerComponent(); }
    @Override public java.lang.String getInstantAppAndroidId(java.lang.String a0, android.os.UserHandle a1) { return base.getInstantAppAndroidId(a0, a1); }
    // The dex path a0 and callback a1 go to base, which reports the outcome through that callback;
    // this class adds no result of its own.
    @Override public void registerDexModule(java.lang.String a0, android.content.pm.PackageManager.DexModuleRegisterCallback a1) { base.registerDexModule(a0, a1); }}
