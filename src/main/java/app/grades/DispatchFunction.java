/*
 * Adapts many unrelated one-argument operations to Kotlin's Function1 through a single class,
 * where the int passed to the constructor picks the branch that invoke runs. Most branches cast
 * the argument to the type a static helper expects and return that helper's result, so a wrong
 * argument type fails with ClassCastException. A few branches compute the result inline. Anything
 * thrown inside invoke, checked or not, leaves unchanged through sneakyThrow.
 */
package app.grades;

import android.view.View;

import animation.KeyframesBuilder;

import client.ClientSettings;

import com.google.android.material.chip.Chip;

import composition.Defaults;
import composition.IntPair;
import composition.Sentinel;

import db.DbConnection;
import db.DbStatement;

import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import jobs.JobElement;

import kotlin.jvm.functions.Function1;

import lists.EmptyListHolder;

import negotiation.ContentNegotiationBuilder;

import pl.mp.library.appbase.auth.DoctorApi;
import pl.mp.library.appbase.auth.LicensesApi;
import pl.mp.library.appbase.auth.TokenApi;
import pl.mp.library.appbase.auth.WebApi;
import pl.mp.library.appbase.auth.WebSessionApi;
import pl.mp.library.appbase.banners.BannersUiKt;
import pl.mp.library.appbase.compose.MpKt;
import pl.mp.library.appbase.compose.mp.LoadingLogoKt;
import pl.mp.library.appbase.custom.CryptUtils;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;
import pl.mp.library.appbase.kotlin.AppConfig;
import pl.mp.library.appbase.kotlin.BannerApi;
import pl.mp.library.appbase.kotlin.BannerDao_Impl;

import requests.DefaultRequestBuilder;

import tasks.TaskElement;

import ui.UiScope;

import validation.ResponseValidationConfig;

public final class DispatchFunction implements Function1 {
  /**
   * Branch selector read on every invoke; values 1 to 28 have their own case, and every other
   * value, 0 included, runs the default count query.
   */
  public final int kind;

  /**
   * No range check is made, so an unknown kind is accepted here and only shows up as the default
   * branch when invoked.
   */
  public DispatchFunction(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke(Object obj) {
    try {
      int kind = this.kind;
      switch (kind) {
        case 1:
          // Expects a list of at least two Numbers, each narrowed with intValue, so [3, 7L] gives
          // IntPair(3, 7) and a shorter list throws IndexOutOfBoundsException.
          List list = (List) obj;
          return new IntPair(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
        // The Integer cast and getClass call make a null or non-Integer argument throw; the value
        // itself does not affect the shared empty-list result.
        case 2:
          ((Integer) obj).getClass();
          Sentinel empty = Defaults.EMPTY;
          return EmptyListHolder.INSTANCE;
        // Same argument check as case 2, but the result is always -1 boxed as an Integer.
        case 3:
          ((Integer) obj).getClass();
          Sentinel emptyMarker = Defaults.EMPTY;
          return -1;
        // Narrows a job element to a TaskElement, returning null for any other element and for a
        // null argument, since instanceof is false on null.
        case 4:
          JobElement jobElement = (JobElement) obj;
          TaskElement taskElement;
          if (jobElement instanceof TaskElement) {
            taskElement = (TaskElement) jobElement;
          } else {
            taskElement = null;
          }
          return taskElement;
        case 5:
          return DoctorApi.Factory.configureJson((ContentNegotiationBuilder) obj);
        case 6:
          return LicensesApi.configureRequest((DefaultRequestBuilder) obj);
        case 7:
          return LicensesApi.configurePlugins((ContentNegotiationBuilder) obj);
        case 8:
          return TokenApi.configureContentNegotiation((ContentNegotiationBuilder) obj);
        case 9:
          return TokenApi.configureClient((ClientSettings) obj);
        case 10:
          return TokenApi.configureValidation((ResponseValidationConfig) obj);
        case 11:
          return WebApi.configureRequest((DefaultRequestBuilder) obj);
        case 12:
          return WebApi.configureContentNegotiation((ContentNegotiationBuilder) obj);
        case 13:
          return WebSessionApi.configureRequest((DefaultRequestBuilder) obj);
        case 14:
          return BannersUiKt.passThroughInt((Integer) obj);
        case 15:
          return BannersUiKt.passThroughIntAlt((Integer) obj);
        case 16:
          return MpKt.expandAnimation((UiScope) obj);
        case 17:
          return MpKt.resetScrollState((UiScope) obj);
        case 18:
          return LoadingLogoKt.configureRotationKeyframes((KeyframesBuilder) obj);
        case 19:
          return CryptUtils.formatHexByte((Byte) obj);
        case 20:
          return ExtensionFunctionsKt.asChip((View) obj);
        case 21:
          return ExtensionFunctionsKt.isChecked((Chip) obj);
        case 22:
          return ExtensionFunctionsKt.toChip((View) obj);
        case 23:
          return ExtensionFunctionsKt.isChipEnabled((Chip) obj);
        case 24:
          return AppConfig.Platform.updatePriorityKey((AppConfig.Update) obj);
        case 25:
          return AppConfig.Platform.versionKey((AppConfig.Update) obj);
        case 26:
          return BannerApi.enableRequestFlag((ResponseValidationConfig) obj);
        case 27:
          return BannerApi.installDefaultPlugin((ContentNegotiationBuilder) obj);
        case 28:
          return BannerDao_Impl.runResetDisplayCount((DbConnection) obj);
        default:
          return BannerDao_Impl.countBanners((DbConnection) obj);
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns; writing throw here only tells the compiler this path ends.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
