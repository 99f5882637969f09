/*
 * Dispatches a single-argument callback by kind, casting the argument to the type the chosen
 * branch expects and returning that branch's result. Some kinds run DAO queries against a
 * DbConnection. Others apply date-format, request-setup, content-negotiation or
 * response-validation lambdas. The rest serve navigation and serialization: running a held action,
 * creating a view model from extras, supplying enter and exit transitions, reading back stack
 * content and filling a descriptor builder. Passing an argument of the wrong type for the kind
 * throws ClassCastException at the cast.
 */
package pl.mp.library.appbase.kotlin;

import animspec.AnimationSpecs;

import androidx.lifecycle.z0_2;

import clientplugins.ContentNegotiationBuilder;

import clientrequest.RequestSetup;

import coretypes.Unit2;

import datetimeformat.FormatBuilder;

import descriptors.DescriptorBuilder;

import hierarchy.DestinationChain;

import java.util.Iterator;

import jsonconfig.DeferredDescriptor;
import jsonconfig.ResponseValidationConfig;

import jsonlambdas.DescriptorSupplier;

import kotlin.jvm.functions.Function1;

import navgraph.ComposeDestination;
import navgraph.HandleViewModel;

import navstate.BackStackEntry;
import navstate.Destination;

import pl.mp.library.appbase.local.AppDbDao_Impl;
import pl.mp.library.appbase.network.LocalDateTimeSerializer;
import pl.mp.library.appbase.network.licence.LicensesApi;
import pl.mp.library.appbase.network.licence.Payload;
import pl.mp.library.appbase.network.user.UserApi;
import pl.mp.library.drugs.data.DrugsTask;
import pl.mp.library.drugs.data.UpdateApi;
import pl.mp.library.drugs.room.MedsDao_Impl;
import pl.mp.library.feeds.db.FeedsLocalDataSource_Impl;
import pl.mp.library.feeds.network.ApiFeed;

import sqlconn.DbConnection;

import transitions.Action;
import transitions.TransitionScope;
import transitions.Transitions;

import uiactions.ActionHolder;

import vmextras.Extras;

public final class SerializerRegistry implements Function1 {
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        // Fetched once before the switch so that the action case and the descriptor case return
        // the same Unit2 instance.
        Unit2 unit = Unit2.INSTANCE;
        switch (this.kind) {
            case 0:
                return HighlightedDao_Impl.runCount((DbConnection) obj);
            case 1:
                return AppDbDao_Impl.queryAllSpecs((DbConnection) obj);
            case 2:
                return LocalDateTimeSerializer.literalLowerT$lambda$0((FormatBuilder) obj);
            case 3:
                return LocalDateTimeSerializer.literalUpperT$lambda$1((FormatBuilder) obj);
            case 4:
                return LocalDateTimeSerializer.literalLowerZ$lambda$2((FormatBuilder) obj);
            case 5:
                return LocalDateTimeSerializer.literalUpperZ$lambda$3((FormatBuilder) obj);
            // Kinds 6 to 14 and 22 forward to API client configuration lambdas whose argument
            // types differ by case. For example, kind 9 expects a RequestSetup while kind 10
            // expects a ContentNegotiationBuilder, so the kind must match the object passed.
            case 6:
                return LicensesApi.LicencesApi$lambda$3((ResponseValidationConfig) obj);
            case 7:
                return LicensesApi.access$LicencesApi$lambda$4$0((ContentNegotiationBuilder) obj);
            case 8:
                return Payload._init_$lambda$5((ResponseValidationConfig) obj);
            case 9:
                return UserApi.postLogin$lambda$2((RequestSetup) obj);
            case 10:
                return UserApi.access$configureLogging$lambda$3((ContentNegotiationBuilder) obj);
            case 11:
                return UserApi.access$configureJson$lambda$5((ResponseValidationConfig) obj);
            case 12:
                return DrugsTask.access$apply$lambda$12((ResponseValidationConfig) obj);
            case 13:
                return UpdateApi.setBaseUrl$lambda$2((RequestSetup) obj);
            case 14:
                return UpdateApi.installSerialization$lambda$1((ContentNegotiationBuilder) obj);
            case 15:
                return MedsDao_Impl.queryDecrees((DbConnection) obj);
            case 16:
                return MedsDao_Impl.queryAllTradenames((DbConnection) obj);
            case 17:
                return MedsDao_Impl.queryLookForItems((DbConnection) obj);
            case 18:
                return MedsDao_Impl.queryAllSubst((DbConnection) obj);
            case 19:
                return MedsDao_Impl.queryAllPharmaGroups((DbConnection) obj);
            case 20:
                return MedsDao_Impl.queryItemCount((DbConnection) obj);
            case 21:
                return FeedsLocalDataSource_Impl.deleteAllFeeds$lambda$1((DbConnection) obj);
            case 22:
                return ApiFeed.addFeed$lambda$2((RequestSetup) obj);
            case 23:
                // The held action may be null; in that case nothing runs and Unit2 is still
                // returned, so this kind never yields null.
                Action action = ((ActionHolder) obj).action;
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 24:
                Extras extras = (Extras) obj;
                // Each call builds a new HandleViewModel around the result of z0_2.b on the given
                // extras.
                return new HandleViewModel(z0_2.b(extras));
            case 25:
                TransitionScope enterScope = (TransitionScope) obj;
                // Enter here and exit in kind 27 use identical durationSpec arguments, so changing
                // one without the other makes the two transitions differ.
                return Transitions.enterWith(AnimationSpecs.durationSpec(700, 6, null), 2);
            case 26:
                Destination destination = ((BackStackEntry) ((TransitionScope) obj).getState()).destination;
                ComposeDestination composeDestination = (ComposeDestination) destination;
                int defaultId = Destination.defaultId;
                // walks the destination chain without using its elements
                for (Iterator iterator = DestinationChain.of(composeDestination).iterator(); iterator.hasNext();) {
                    Destination parent = (Destination) iterator.next();
                }
                // Kind 26 yields null for every destination. Its casts still throw if the state is
                // not a BackStackEntry or its destination is not a ComposeDestination.
                return null;
            case 27:
                TransitionScope exitScope = (TransitionScope) obj;
                return Transitions.exitWith(AnimationSpecs.durationSpec(700, 6, null), 2);
            case 28:
                // Returns the entry's content field reference as stored.
                return ((BackStackEntry) obj).content;
            default:
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                // The default kind, taken by 29 and any unmatched value, adds five named elements
                // to the builder, binds them in order to DeferredDescriptors over
                // DescriptorSupplier kinds 11 to 15, and then returns Unit2.
                builder.element("JsonPrimitive", new DeferredDescriptor(new DescriptorSupplier(11)));
                builder.element("JsonNull", new DeferredDescriptor(new DescriptorSupplier(12)));
                builder.element("JsonLiteral", new DeferredDescriptor(new DescriptorSupplier(13)));
                builder.element("JsonObject", new DeferredDescriptor(new DescriptorSupplier(14)));
                builder.element("JsonArray", new DeferredDescriptor(new DescriptorSupplier(15)));
                return unit;
        }
    }

    public SerializerRegistry(int kind) {
        this.kind = kind;
    }
}
