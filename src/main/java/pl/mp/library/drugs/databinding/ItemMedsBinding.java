/*
 * Binds the item_meds layout to typed fields. inflate builds the view tree and hands its root to
 * bind, which looks up each required child by id in a fixed order and wraps them all in a new
 * instance. The root is a ConstraintLayout that is exposed both through getRoot and as the
 * relativeLayout field, so both refer to one object. If a required child cannot be found, binding
 * stops with a NullPointerException naming that id. Callers read the views through the public
 * final fields, which the private constructor sets once.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and every field points at a view
 * from one inflated tree.
 */
public final class ItemMedsBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * This is held as a plain View, so bind does no cast on it and accepts any view type with this
    * id.
    */
   @NonNull
   public final View promoAccent;

   /**
    * bind does not look this up as a child: it assigns the root view itself here, so this field
    * and getRoot return the same ConstraintLayout.
    */
   @NonNull
   public final ConstraintLayout relativeLayout;

   @NonNull
   public final ImageView starButton;

   @NonNull
   public final TextView tvDosage;

   @NonNull
   public final TextView tvDosageText;

   @NonNull
   public final TextView tvLegend;

   @NonNull
   public final TextView tvName;

   @NonNull
   public final TextView tvPack;

   @NonNull
   public final TextView tvPackText;

   @NonNull
   public final TextView tvPrice;

   @NonNull
   public final TextView tvPriceText;

   @NonNull
   public final TextView tvType;

   private ItemMedsBinding(@NonNull ConstraintLayout rootView, @NonNull View promoAccent,
           @NonNull ConstraintLayout relativeLayout, @NonNull ImageView starButton,
           @NonNull TextView tvDosage, @NonNull TextView tvDosageText, @NonNull TextView tvLegend,
           @NonNull TextView tvName, @NonNull TextView tvPack, @NonNull TextView tvPackText,
           @NonNull TextView tvPrice, @NonNull TextView tvPriceText, @NonNull TextView tvType) {
      this.rootView = rootView;
      this.promoAccent = promoAccent;
      this.relativeLayout = relativeLayout;
      this.starButton = starButton;
      this.tvDosage = tvDosage;
      this.tvDosageText = tvDosageText;
      this.tvLegend = tvLegend;
      this.tvName = tvName;
      this.tvPack = tvPack;
      this.tvPackText = tvPackText;
      this.tvPrice = tvPrice;
      this.tvPriceText = tvPriceText;
      this.tvType = tvType;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @Nullable
   public static ItemMedsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static ItemMedsBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here. A non-null parent only supplies layout parameters for
      // the root, and the next step does the attaching instead.
      View root = inflater.inflate(R.layout.item_meds, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Any missing child id ends the lookups at the first gap and throws, naming that id.
    */
   @Nullable
   public static ItemMedsBinding bind(@NonNull View rootView) {
      // id always holds the last looked-up view, so a failed lookup can be reported by name.
      int id;
      missingId: {
         id = R.id.promo_accent;
         // findChildViewById returns null when no view under rootView has the id, and the check
         // below sends that case to the error path.
         View promoAccent = ViewBindings.findChildViewById(rootView, id);
         if (promoAccent == null) {
            break missingId;
         }

         // The root is cast without a lookup. A root that is not a ConstraintLayout throws
         // ClassCastException here, after promo_accent has already been found.
         ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

         id = R.id.star_button;
         // The cast runs before the null check, so a view with this id but the wrong type fails
         // with ClassCastException rather than the missing-id error.
         ImageView starButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (starButton == null) {
            break missingId;
         }

         id = R.id.tv_dosage;
         TextView tvDosage = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvDosage == null) {
            break missingId;
         }

         id = R.id.tv_dosageText;
         TextView tvDosageText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvDosageText == null) {
            break missingId;
         }

         id = R.id.tv_legend;
         TextView tvLegend = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvLegend == null) {
            break missingId;
         }

         id = R.id.tv_name;
         TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }

         id = R.id.tv_pack;
         TextView tvPack = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPack == null) {
            break missingId;
         }

         id = R.id.tv_packText;
         TextView tvPackText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPackText == null) {
            break missingId;
         }

         id = R.id.tv_price;
         TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPrice == null) {
            break missingId;
         }

         id = R.id.tv_priceText;
         TextView tvPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPriceText == null) {
            break missingId;
         }

         id = R.id.tv_type;
         TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvType == null) {
            break missingId;
         }

         return new ItemMedsBinding(relativeLayout, promoAccent,
             relativeLayout, starButton, tvDosage, tvDosageText, tvLegend, tvName,
             tvPack, tvPackText, tvPrice, tvPriceText, tvType);
      }
      // This is reached only by a break, so id holds the first id whose lookup returned null. For
      // example, it is tv_price when the eight earlier lookups succeeded. getResourceName turns
      // that id into its full package, type and entry name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
