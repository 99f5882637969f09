/*
 * Banner holds banner attributes and sends each attribute read and write through a per-instance
 * proxy, using attribute descriptors built once in the static initializer. For every attribute the
 * initializer binds a snake-case string and a Java type, an accessor pair over the inherited
 * field, an accessor pair over the matching $..._state field and fixed boolean flags. The six
 * ArrayList attributes also get a ListConverter. It then registers all twenty-six descriptors in
 * $TYPE, together with a factory and a proxy lookup. Getters call $proxy.b with a descriptor,
 * setters call $proxy.r with the descriptor, the new value and w.MODIFIED, and equals, hashCode
 * and toString delegate to the proxy. The $proxy field initializer reads Banner.$TYPE, which Java
 * has set by running the static block before the first instance is made, while dbImage and images
 * sit outside this scheme and are read and written directly.
 */
package pl.mp.library.appbase.model;

import java.util.ArrayList;
import java.util.Date;

import l.b.o.b;
import l.b.o.g_2;
import l.b.o.i_2;
import l.b.o.j_2;
import l.b.o.k_2;
import l.b.o.m_2;
import l.b.o.o_2;
import l.b.o.q_2;
import l.b.o.r_2;
import l.b.o.s_2;
import l.b.p.l_2;
import l.b.p.u;
import l.b.p.w;
import l.b.s.f.a;
import l.b.s.f.c;

/**
 * Entity class Banner persistable POJO entity class.
 * 
 */
public class Banner extends AbstractBanner {
	
	/** The id attribute property. */
	public static final m_2<Banner, Integer> ID;
	
	/** The restrictionList attribute property. */
	public static final o_2<Banner, ArrayList<Integer>> RESTRICTION_LIST;
	
	/** The platforms attribute property. */
	public static final o_2<Banner, ArrayList<Integer>> PLATFORMS;

	/** The applications attribute property. */
	public static final o_2<Banner, ArrayList<Integer>> APPLICATIONS;

	/** The contexts attribute property. */
	public static final o_2<Banner, ArrayList<Integer>> CONTEXTS;

	/** The specs attribute property. */
	public static final o_2<Banner, ArrayList<Integer>> SPECS;

	/** The pages attribute property. */
	public static final o_2<Banner, ArrayList<Integer>> PAGES;

	/** The displayLimit attribute property. */
	public static final m_2<Banner, Integer> DISPLAY_LIMIT;

	/** The displayCount attribute property. */
	public static final m_2<Banner, Integer> DISPLAY_COUNT;

	/** The name attribute property. */
	public static final q_2<Banner, String> NAME;

	/** The action attribute property. */
	public static final q_2<Banner, String> ACTION;

	/** The hide_status_id attribute property. */
	public static final m_2<Banner, Integer> HIDE_STATUS_ID;

	/** The restrictionId attribute property. */
	public static final m_2<Banner, Integer> RESTRICTION_ID;

	/** The poolStatusId attribute property. */
	public static final m_2<Banner, Integer> POOL_STATUS_ID;

	/** The matchStatusIdx attribute property. */
	public static final m_2<Banner, Integer> MATCH_STATUS_IDX;

	/** The sponsorId attribute property. */
	public static final m_2<Banner, Integer> SPONSOR_ID;

	/** The multiplier attribute property. */
	public static final m_2<Banner, Integer> MULTIPLIER;

	/** The module attribute property. */
	public static final m_2<Banner, Integer> MODULE;

	/** The context attribute property. */
	public static final m_2<Banner, Integer> CONTEXT_ID;

	/** The image id attribute property. */
	public static final m_2<Banner, Integer> IMAGE_ID;

	/** The start_date attribute property. */
	public static final m_2<Banner, Date> START_DATE;

	/** The end_date attribute property. */
	public static final m_2<Banner, Date> END_DATE;

	/** The created_on attribute property. */
	public static final m_2<Banner, Date> CREATED;

	/** The updated_on attribute property. */
	public static final m_2<Banner, Date> UPDATED;

	/** The display_mode attribute property. */
	public static final m_2<Banner, Integer> DISPLAY_MODE;

	/** The legal attribute property. */
	public static final m_2<Banner, Integer> LEGAL;

	/** The class type. */
	public static final r_2<Banner> $TYPE;

	/** The entity proxy. */
	private final transient l.b.p.g_2<Banner> $proxy = new l.b.p.g_2(this, Banner.$TYPE);

	/** The id state. */
	private w $id_state;

	/** The restriction_list state. */
	private w $restrictionList_state;

	/** The platforms state. */
	private w $platforms_state;

	/** The applications state. */
	private w $applications_state;

	/** The contexts state. */
	private w $contexts_state;

	/** The specs state. */
	private w $specs_state;

	/** The pages state. */
	private w $pages_state;

	/** The display_limit state. */
	private w $displayLimit_state;

	/** The display_count state. */
	private w $displayCount_state;

	/** The name state. */
	private w $name_state;

	/** The action state. */
	private w $action_state;

	/** The hide_status_id state. */
	private w $hideStatusId_state;

	/** The restriction_id state. */
	private w $restrictionId_state;

	/** The pool_status_id state. */
	private w $poolStatusId_state;

	/** The match_status_idx state. */
	private w $matchStatusIdx_state;

	/** The sponsor_id state. */
	private w $sponsorId_state;

	/** The multiplier state. */
	private w $multiplier_state;

	/** The module state. */
	private w $module_state;

	/** The context_id state. */
	private w $contextId_state;

	/** The image id state. */
	private w $imageId_state;

	/** The start_date state. */
	private w $startDate_state;

	/** The end_date state. */
	private w $endDate_state;

	/** The created state. */
	private w $created_state;

	/** The updated state. */
	private w $updated_state;

	/** The display_mode state. */
	private w $displayMode_state;

	/** The legal state. */
	private w $legal_state;

	static {
		// Column metadata: accessors, state accessors, flags and converters per attribute
		b idBuilder = new b<>("banner_id", int.class);
		// Int attributes get an l_2 accessor with boxed get and set plus primitive getInt and
		// setInt, all four touching the same inherited id field; every other int descriptor below
		// repeats this shape with its own field.
		idBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.id;
			}

			@Override
			public void set(Banner object, Integer value) {
				// A null Integer is skipped rather than unboxed, so set(banner, null) leaves id at
				// its current value instead of throwing NullPointerException.
				if (value != null) {
					object.id = value;
				}
			}

			// getInt and setInt read and write id as a primitive int, so this path needs no boxing
			// and has no null case to handle.
			@Override
			public int getInt(Banner object) {
				return object.id;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.id = value;
			}
		};
		// The string "id" equals the inherited field's Java name, while the constructor above got
		// "banner_id"; each builder in this block pairs a snake-case string with a Java name in
		// the same way.
		idBuilder.G = "id";
		// This second accessor pair reads and writes $id_state, the w value kept for this
		// attribute on this instance, apart from the id value itself.
		idBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$id_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$id_state = value;
			}
		};
		// q is assigned only here, to true; no other builder in this block touches q, which sets
		// the ID descriptor apart from the other twenty-five.
		idBuilder.q = true;
		// The five flags r, v, t, u and w get the same values (false, false, false, true, false)
		// in every builder of this block, so changing one line here changes ID alone.
		idBuilder.r = false;
		idBuilder.v = false;
		idBuilder.t = false;
		idBuilder.u = true;
		idBuilder.w = false;
		// ID is built as i_2, the same class used below for the other int attributes and for the
		// four Date attributes, though the constant is declared as m_2.
		ID = new i_2<>(idBuilder);

		// List attributes pass the raw ArrayList.class, so the builder's type argument carries no
		// element type; the constant's declared type o_2<Banner, ArrayList<Integer>> gives callers
		// the Integer element type.
		b restrictionListBuilder = new b<>("banner_restrictions_list", ArrayList.class);
		// Non-int attributes get a plain u accessor with only get and set, so unlike the int
		// accessors a null goes straight into the field, here leaving restrictionList null.
		restrictionListBuilder.F = new u<Banner, ArrayList<Integer>>() {
			@Override
			public void set(Banner object, ArrayList<Integer> value) { object.restrictionList = value; }
			@Override
			public ArrayList<Integer> get(Banner object) { return object.restrictionList; }
		};
		restrictionListBuilder.G = "restrictionList";
		restrictionListBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) { return object.$restrictionList_state; }
			@Override
			public void set(Banner object, w value) { object.$restrictionList_state = value; }
		};
		restrictionListBuilder.r = false;
		restrictionListBuilder.v = false;
		restrictionListBuilder.t = false;
		restrictionListBuilder.u = true;
		restrictionListBuilder.w = false;
		// Each of the six ArrayList attributes gets its own new ListConverter instance; no int,
		// String or Date builder assigns h.
		restrictionListBuilder.h = new ListConverter();
		// List descriptors are built as g_2 rather than i_2, and the same block repeats below for
		// platforms, applications, contexts, specs and pages.
		RESTRICTION_LIST = new g_2<>(restrictionListBuilder);

		// This block copies the restriction-list block; only the snake-case string, the field, the
		// state field and the Java name differ, so an edit to one list attribute must be made in
		// each copy.
		b platformsBuilder = new b<>("banner_platforms_list", ArrayList.class);
		platformsBuilder.F = new u<Banner, ArrayList<Integer>>() {
			@Override
			public void set(Banner object, ArrayList<Integer> value) { object.platforms = value; }
			@Override
			public ArrayList<Integer> get(Banner object) { return object.platforms; }
		};
		platformsBuilder.G = "platforms";
		platformsBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) { return object.$platforms_state; }
			@Override
			public void set(Banner object, w value) { object.$platforms_state = value; }
		};
		platformsBuilder.r = false;
		platformsBuilder.v = false;
		platformsBuilder.t = false;
		platformsBuilder.u = true;
		platformsBuilder.w = false;
		platformsBuilder.h = new ListConverter();
		PLATFORMS = new g_2<>(platformsBuilder);

		b applicationsBuilder = new b<>("banner_applications_list", ArrayList.class);
		applicationsBuilder.F = new u<Banner, ArrayList<Integer>>() {
			@Override
			public void set(Banner object, ArrayList<Integer> value) { object.applications = value; }
			@Override
			public ArrayList<Integer> get(Banner object) { return object.applications; }
		};
		applicationsBuilder.G = "applications";
		applicationsBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) { return object.$applications_state; }
			@Override
			public void set(Banner object, w value) { object.$applications_state = value; }
		};
		applicationsBuilder.r = false;
		applicationsBuilder.v = false;
		applicationsBuilder.t = false;
		applicationsBuilder.u = true;
		applicationsBuilder.w = false;
		applicationsBuilder.h = new ListConverter();
		APPLICATIONS = new g_2<>(applicationsBuilder);

		b contextsBuilder = new b<>("banner_contexts_list", ArrayList.class);
		contextsBuilder.F = new u<Banner, ArrayList<Integer>>() {
			@Override
			public void set(Banner object, ArrayList<Integer> value) { object.contexts = value; }
			@Override
			public ArrayList<Integer> get(Banner object) { return object.contexts; }
		};
		contextsBuilder.G = "contexts";
		contextsBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) { return object.$contexts_state; }
			@Override
			public void set(Banner object, w value) { object.$contexts_state = value; }
		};
		contextsBuilder.r = false;
		contextsBuilder.v = false;
		contextsBuilder.t = false;
		contextsBuilder.u = true;
		contextsBuilder.w = false;
		contextsBuilder.h = new ListConverter();
		CONTEXTS = new g_2<>(contextsBuilder);

		b specsBuilder = new b<>("banner_specs_list", ArrayList.class);
		specsBuilder.F = new u<Banner, ArrayList<Integer>>() {
			@Override
			public void set(Banner object, ArrayList<Integer> value) { object.specs = value; }
			@Override
			public ArrayList<Integer> get(Banner object) { return object.specs; }
		};
		specsBuilder.G = "specs";
		specsBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) { return object.$specs_state; }
			@Override
			public void set(Banner object, w value) { object.$specs_state = value; }
		};
		specsBuilder.r = false;
		specsBuilder.v = false;
		specsBuilder.t = false;
		specsBuilder.u = true;
		specsBuilder.w = false;
		specsBuilder.h = new ListConverter();
		SPECS = new g_2<>(specsBuilder);

		// The snake-case string here is "banner_page_list", singular, while the Java name is
		// "pages"; the two strings are written independently and neither is derived from the
		// other.
		b pagesBuilder = new b<>("banner_page_list", ArrayList.class);
		pagesBuilder.F = new u<Banner, ArrayList<Integer>>() {
			@Override
			public void set(Banner object, ArrayList<Integer> value) { object.pages = value; }
			@Override
			public ArrayList<Integer> get(Banner object) { return object.pages; }
		};
		pagesBuilder.G = "pages";
		pagesBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) { return object.$pages_state; }
			@Override
			public void set(Banner object, w value) { object.$pages_state = value; }
		};
		pagesBuilder.r = false;
		pagesBuilder.v = false;
		pagesBuilder.t = false;
		pagesBuilder.u = true;
		pagesBuilder.w = false;
		pagesBuilder.h = new ListConverter();
		PAGES = new g_2<>(pagesBuilder);

		// displayLimit and every later int attribute copy the ID block except that none of them
		// sets q.
		b displayLimitBuilder = new b<>("banner_display_limit", int.class);
		displayLimitBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.displayLimit;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.displayLimit = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.displayLimit;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.displayLimit = value;
			}
		};
		displayLimitBuilder.G = "displayLimit";
		displayLimitBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$displayLimit_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$displayLimit_state = value;
			}
		};
		displayLimitBuilder.r = false;
		displayLimitBuilder.v = false;
		displayLimitBuilder.t = false;
		displayLimitBuilder.u = true;
		displayLimitBuilder.w = false;
		// Example of the int flow: setDisplayLimit(5) boxes 5 and passes it with DISPLAY_LIMIT and
		// w.MODIFIED to $proxy.r, and getDisplayLimit asks $proxy.b for DISPLAY_LIMIT; the
		// accessor built here is the descriptor's only route to the displayLimit field shown in
		// this class.
		DISPLAY_LIMIT = new i_2<>(displayLimitBuilder);

		// The snake-case strings follow no single rule from the Java names: here
		// "current_banner_display_count" pairs with "displayCount", and below
		// "banner_hide_status_idx" pairs with "hideStatusId" and "image_idx" with "imageId", so
		// each pair has to be edited by hand.
		b displayCountBuilder = new b<>("current_banner_display_count", int.class);
		displayCountBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.displayCount;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.displayCount = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.displayCount;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.displayCount = value;
			}
		};
		displayCountBuilder.G = "displayCount";
		displayCountBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$displayCount_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$displayCount_state = value;
			}
		};
		displayCountBuilder.r = false;
		displayCountBuilder.v = false;
		displayCountBuilder.t = false;
		displayCountBuilder.u = true;
		displayCountBuilder.w = false;
		DISPLAY_COUNT = new i_2<>(displayCountBuilder);

		// String attributes use the plain u accessor, so setting null stores null in name rather
		// than being ignored as it is for int attributes.
		b nameBuilder = new b<>("banner_name", String.class);
		nameBuilder.F = new u<Banner, String>() {
			@Override
			public void set(Banner object, String value) {
				object.name = value;
			}

			@Override
			public String get(Banner object) {
				return object.name;
			}
		};
		nameBuilder.G = "name";
		nameBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$name_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$name_state = value;
			}
		};
		nameBuilder.r = false;
		nameBuilder.v = false;
		nameBuilder.t = false;
		nameBuilder.u = true;
		nameBuilder.w = false;
		// NAME and ACTION are the only descriptors built as j_2.
		NAME = new j_2<>(nameBuilder);

		b actionBuilder = new b<>("banner_action", String.class);
		actionBuilder.F = new u<Banner, String>() {
			@Override
			public void set(Banner object, String value) {
				object.action = value;
			}

			@Override
			public String get(Banner object) {
				return object.action;
			}
		};
		actionBuilder.G = "action";
		actionBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$action_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$action_state = value;
			}
		};
		actionBuilder.r = false;
		actionBuilder.v = false;
		actionBuilder.t = false;
		actionBuilder.u = true;
		actionBuilder.w = false;
		ACTION = new j_2<>(actionBuilder);

		b hideStatusIdBuilder = new b<>("banner_hide_status_idx", int.class);
		hideStatusIdBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.hideStatusId;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.hideStatusId = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.hideStatusId;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.hideStatusId = value;
			}
		};
		hideStatusIdBuilder.G = "hideStatusId";
		hideStatusIdBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$hideStatusId_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$hideStatusId_state = value;
			}
		};
		hideStatusIdBuilder.r = false;
		hideStatusIdBuilder.v = false;
		hideStatusIdBuilder.t = false;
		hideStatusIdBuilder.u = true;
		hideStatusIdBuilder.w = false;
		HIDE_STATUS_ID = new i_2<>(hideStatusIdBuilder);

		b restrictionIdBuilder = new b<>("banner_restriction_idx", int.class);
		restrictionIdBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.restrictionId;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.restrictionId = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.restrictionId;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.restrictionId = value;
			}
		};
		restrictionIdBuilder.G = "restrictionId";
		restrictionIdBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$restrictionId_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$restrictionId_state = value;
			}
		};
		restrictionIdBuilder.r = false;
		restrictionIdBuilder.v = false;
		restrictionIdBuilder.t = false;
		restrictionIdBuilder.u = true;
		restrictionIdBuilder.w = false;
		RESTRICTION_ID = new i_2<>(restrictionIdBuilder);

		b poolStatusIdBuilder = new b<>("banner_pool_status_idx", int.class);
		poolStatusIdBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.poolStatusId;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.poolStatusId = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.poolStatusId;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.poolStatusId = value;
			}
		};
		poolStatusIdBuilder.G = "poolStatusId";
		poolStatusIdBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$poolStatusId_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$poolStatusId_state = value;
			}
		};
		poolStatusIdBuilder.r = false;
		poolStatusIdBuilder.v = false;
		poolStatusIdBuilder.t = false;
		poolStatusIdBuilder.u = true;
		poolStatusIdBuilder.w = false;
		POOL_STATUS_ID = new i_2<>(poolStatusIdBuilder);

		b matchStatusIdxBuilder = new b<>("banner_match_status_idx", int.class);
		matchStatusIdxBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.matchStatusIdx;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.matchStatusIdx = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.matchStatusIdx;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.matchStatusIdx = value;
			}
		};
		matchStatusIdxBuilder.G = "matchStatusIdx";
		matchStatusIdxBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$matchStatusIdx_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$matchStatusIdx_state = value;
			}
		};
		matchStatusIdxBuilder.r = false;
		matchStatusIdxBuilder.v = false;
		matchStatusIdxBuilder.t = false;
		matchStatusIdxBuilder.u = true;
		matchStatusIdxBuilder.w = false;
		MATCH_STATUS_IDX = new i_2<>(matchStatusIdxBuilder);

		b sponsorIdBuilder = new b<>("banner_sponsor_idx", int.class);
		sponsorIdBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.sponsorId;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.sponsorId = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.sponsorId;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.sponsorId = value;
			}
		};
		sponsorIdBuilder.G = "sponsorId";
		sponsorIdBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$sponsorId_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$sponsorId_state = value;
			}
		};
		sponsorIdBuilder.r = false;
		sponsorIdBuilder.v = false;
		sponsorIdBuilder.t = false;
		sponsorIdBuilder.u = true;
		sponsorIdBuilder.w = false;
		SPONSOR_ID = new i_2<>(sponsorIdBuilder);

		b multiplierBuilder = new b<>("banner_multiplier", int.class);
		multiplierBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.multiplier;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.multiplier = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.multiplier;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.multiplier = value;
			}
		};
		multiplierBuilder.G = "multiplier";
		multiplierBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$multiplier_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$multiplier_state = value;
			}
		};
		multiplierBuilder.r = false;
		multiplierBuilder.v = false;
		multiplierBuilder.t = false;
		multiplierBuilder.u = true;
		multiplierBuilder.w = false;
		MULTIPLIER = new i_2<>(multiplierBuilder);

		b moduleBuilder = new b<>("banner_module_idx", int.class);
		moduleBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.module;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.module = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.module;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.module = value;
			}
		};
		moduleBuilder.G = "module";
		moduleBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$module_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$module_state = value;
			}
		};
		moduleBuilder.r = false;
		moduleBuilder.v = false;
		moduleBuilder.t = false;
		moduleBuilder.u = true;
		moduleBuilder.w = false;
		MODULE = new i_2<>(moduleBuilder);

		b contextIdBuilder = new b<>("banner_context_idx", int.class);
		contextIdBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.contextId;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.contextId = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.contextId;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.contextId = value;
			}
		};
		contextIdBuilder.G = "contextId";
		contextIdBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$contextId_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$contextId_state = value;
			}
		};
		contextIdBuilder.r = false;
		contextIdBuilder.v = false;
		contextIdBuilder.t = false;
		contextIdBuilder.u = true;
		contextIdBuilder.w = false;
		CONTEXT_ID = new i_2<>(contextIdBuilder);

		// imageId is registered and read back like the other ints, but it is a separate value from
		// the Image objects held in dbImage and images, which no descriptor covers.
		b imageIdBuilder = new b<>("image_idx", int.class);
		imageIdBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.imageId;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.imageId = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.imageId;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.imageId = value;
			}
		};
		imageIdBuilder.G = "imageId";
		imageIdBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$imageId_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$imageId_state = value;
			}
		};
		imageIdBuilder.r = false;
		imageIdBuilder.v = false;
		imageIdBuilder.t = false;
		imageIdBuilder.u = true;
		imageIdBuilder.w = false;
		IMAGE_ID = new i_2<>(imageIdBuilder);

		// Date attributes use the plain u accessor as String attributes do, so a null date is
		// stored as null, and this accessor keeps the given Date reference without making a copy.
		b startDateBuilder = new b<>("banner_startdate", Date.class);
		startDateBuilder.F = new u<Banner, Date>() {
			@Override
			public void set(Banner object, Date value) {
				object.startDate = value;
			}

			@Override
			public Date get(Banner object) {
				return object.startDate;
			}
		};
		startDateBuilder.G = "startDate";
		startDateBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$startDate_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$startDate_state = value;
			}
		};
		startDateBuilder.r = false;
		startDateBuilder.v = false;
		startDateBuilder.t = false;
		startDateBuilder.u = true;
		startDateBuilder.w = false;
		// START_DATE is built as i_2 like the int attributes, but with Date as its type argument
		// and no getInt or setInt accessor.
		START_DATE = new i_2<>(startDateBuilder);

		b endDateBuilder = new b<>("banner_enddate", Date.class);
		endDateBuilder.F = new u<Banner, Date>() {
			@Override
			public void set(Banner object, Date value) {
				object.endDate = value;
			}

			@Override
			public Date get(Banner object) {
				return object.endDate;
			}
		};
		endDateBuilder.G = "endDate";
		endDateBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$endDate_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$endDate_state = value;
			}
		};
		endDateBuilder.r = false;
		endDateBuilder.v = false;
		endDateBuilder.t = false;
		endDateBuilder.u = true;
		endDateBuilder.w = false;
		END_DATE = new i_2<>(endDateBuilder);

		b createdBuilder = new b<>("created_on", Date.class);
		createdBuilder.F = new u<Banner, Date>() {
			@Override
			public void set(Banner object, Date value) {
				object.created = value;
			}

			@Override
			public Date get(Banner object) {
				return object.created;
			}
		};
		createdBuilder.G = "created";
		createdBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$created_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$created_state = value;
			}
		};
		createdBuilder.r = false;
		createdBuilder.v = false;
		createdBuilder.t = false;
		createdBuilder.u = true;
		createdBuilder.w = false;
		CREATED = new i_2<>(createdBuilder);

		b updatedBuilder = new b<>("updated_on", Date.class);
		updatedBuilder.F = new u<Banner, Date>() {
			@Override
			public void set(Banner object, Date value) {
				object.updated = value;
			}

			@Override
			public Date get(Banner object) {
				return object.updated;
			}
		};
		updatedBuilder.G = "updated";
		updatedBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$updated_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$updated_state = value;
			}
		};
		updatedBuilder.r = false;
		updatedBuilder.v = false;
		updatedBuilder.t = false;
		updatedBuilder.u = true;
		updatedBuilder.w = false;
		UPDATED = new i_2<>(updatedBuilder);

		// displayMode and legal follow the same int pattern; the string "banner_display_legal_idx"
		// pairs with the Java name "legal".
		b displayModeBuilder = new b<>("banner_display_mode_idx", int.class);
		displayModeBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.displayMode;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.displayMode = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.displayMode;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.displayMode = value;
			}
		};
		displayModeBuilder.G = "displayMode";
		displayModeBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$displayMode_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$displayMode_state = value;
			}
		};
		displayModeBuilder.r = false;
		displayModeBuilder.v = false;
		displayModeBuilder.t = false;
		displayModeBuilder.u = true;
		displayModeBuilder.w = false;
		DISPLAY_MODE = new i_2<>(displayModeBuilder);

		// The compiler rejects a read of a static final constant before its assignment in this
		// block, so each descriptor must be built above the k.add calls that register it.
		b legalBuilder = new b<>("banner_display_legal_idx", int.class);
		legalBuilder.F = new l_2<Banner>() {
			@Override
			public Integer get(Banner object) {
				return object.legal;
			}

			@Override
			public void set(Banner object, Integer value) {
				if (value != null) {
					object.legal = value;
				}
			}

			@Override
			public int getInt(Banner object) {
				return object.legal;
			}

			@Override
			public void setInt(Banner object, int value) {
				object.legal = value;
			}
		};
		legalBuilder.G = "legal";
		legalBuilder.H = new u<Banner, w>() {
			@Override
			public w get(Banner object) {
				return object.$legal_state;
			}

			@Override
			public void set(Banner object, w value) {
				object.$legal_state = value;
			}
		};
		legalBuilder.r = false;
		legalBuilder.v = false;
		legalBuilder.t = false;
		legalBuilder.u = true;
		legalBuilder.w = false;
		LEGAL = new i_2<>(legalBuilder);

		// s_2 receives Banner.class and the string "banners"; the next line gives d the value
		// AbstractBanner.class, the superclass through which Banner inherits the fields every
		// accessor above touches.
		s_2 typeBuilder = new s_2<>(Banner.class, "banners");
		typeBuilder.d = AbstractBanner.class;
		typeBuilder.f = true;
		typeBuilder.i_3 = false;
		typeBuilder.h = false;
		typeBuilder.g = false;
		typeBuilder.j = false;
		// The factory returns a fresh Banner on each call; its constructor runs the $proxy field
		// initializer, so each instance made here already has its own proxy bound to $TYPE.
		typeBuilder.m = new c<Banner>() {
			@Override
			public Banner get() {
				return new Banner();
			}
		};
		// This function returns the instance's own $proxy, so code holding only a Banner can reach
		// the same proxy that its getters and setters use.
		typeBuilder.n = new a<Banner, l.b.p.g_2<Banner>>() {
			@Override
			public l.b.p.g_2<Banner> apply(Banner object) {
				return object.$proxy;
			}
		};
		// All twenty-six descriptors are added here, each once. The add order differs from
		// declaration order, and an attribute built above but left out of this list would not be
		// part of $TYPE.
		typeBuilder.k.add(DISPLAY_MODE);
		typeBuilder.k.add(PLATFORMS);
		typeBuilder.k.add(END_DATE);
		typeBuilder.k.add(UPDATED);
		typeBuilder.k.add(POOL_STATUS_ID);
		typeBuilder.k.add(HIDE_STATUS_ID);
		typeBuilder.k.add(SPECS);
		typeBuilder.k.add(MULTIPLIER);
		typeBuilder.k.add(CREATED);
		typeBuilder.k.add(LEGAL);
		typeBuilder.k.add(APPLICATIONS);
		typeBuilder.k.add(RESTRICTION_LIST);
		typeBuilder.k.add(DISPLAY_COUNT);
		typeBuilder.k.add(ID);
		typeBuilder.k.add(RESTRICTION_ID);
		typeBuilder.k.add(PAGES);
		typeBuilder.k.add(START_DATE);
		typeBuilder.k.add(MATCH_STATUS_IDX);
		typeBuilder.k.add(NAME);
		typeBuilder.k.add(CONTEXTS);
		typeBuilder.k.add(MODULE);
		typeBuilder.k.add(ACTION);
		typeBuilder.k.add(IMAGE_ID);
		typeBuilder.k.add(SPONSOR_ID);
		typeBuilder.k.add(CONTEXT_ID);
		typeBuilder.k.add(DISPLAY_LIMIT);
		// $TYPE, declared as r_2, is built as k_2 from the finished type builder only after every
		// attribute has been added.
		$TYPE = new k_2<>(typeBuilder);
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality rests wholly on the two proxies: instanceof rejects null and non-Banner
		// objects, then the proxies are compared. dbImage and images play no part.
		return obj instanceof Banner && ((Banner) obj).$proxy.equals($proxy);
	}

	public String getAction() {
		// Reads go through the proxy with the ACTION descriptor rather than the action field, so
		// whatever the proxy does on a read applies here; every proxied getter below follows this
		// pattern.
		return $proxy.b(ACTION);
	}

	public ArrayList<Integer> getApplications() {
		// The list comes back as the ArrayList the proxy returns; this getter makes no copy of it.
		return $proxy.b(APPLICATIONS);
	}

	public ArrayList<Integer> getContexts() {
		return $proxy.b(CONTEXTS);
	}

	public Date getCreated() {
		// Date getters return the proxy's Date as is; this method makes no copy.
		return $proxy.b(CREATED);
	}

	public int getDisplayCount() {
		// Int getters unbox the proxy's result, so a null from $proxy.b would throw
		// NullPointerException here rather than return 0.
		return $proxy.b(DISPLAY_COUNT);
	}

	public int getDisplayLimit() {
		return $proxy.b(DISPLAY_LIMIT);
	}

	public Date getEndDate() {
		return $proxy.b(END_DATE);
	}

	public int getDisplayMode() {
		return $proxy.b(DISPLAY_MODE);
	}

	public int getHideStatusId() {
		return $proxy.b(HIDE_STATUS_ID);
	}

	public int getId() {
		return $proxy.b(ID);
	}

	public int getLegal() {
		return $proxy.b(LEGAL);
	}

	public int getContextId() {
		return $proxy.b(CONTEXT_ID);
	}

	public int getMatchStatusIdx() {
		return $proxy.b(MATCH_STATUS_IDX);
	}

	public int getModule() {
		return $proxy.b(MODULE);
	}

	public int getMultiplier() {
		return $proxy.b(MULTIPLIER);
	}

	public String getName() {
		return $proxy.b(NAME);
	}

	public ArrayList<Integer> getPages() {
		return $proxy.b(PAGES);
	}

	public ArrayList<Integer> getPlatforms() {
		return $proxy.b(PLATFORMS);
	}

	public int getPoolStatusId() {
		return $proxy.b(POOL_STATUS_ID);
	}

	public int getRestrictionId() {
		return $proxy.b(RESTRICTION_ID);
	}

	public ArrayList<Integer> getRestrictionList() {
		return $proxy.b(RESTRICTION_LIST);
	}

	public ArrayList<Integer> getSpecs() {
		return $proxy.b(SPECS);
	}

	public int getSponsorId() {
		return $proxy.b(SPONSOR_ID);
	}

	public Date getStartDate() {
		return $proxy.b(START_DATE);
	}

	public Date getUpdated() {
		return $proxy.b(UPDATED);
	}

	public int getImageId() {
		return $proxy.b(IMAGE_ID);
	}

	@Override
	public int hashCode() {
		// Delegating to $proxy.hashCode matches equals, which also compares proxies, so both
		// methods depend on the proxy alone.
		return $proxy.hashCode();
	}

	public void setAction(String action) {
		// Writes pass the descriptor, the value and w.MODIFIED to $proxy.r instead of assigning
		// action directly; every proxied setter below passes the same w.MODIFIED.
		$proxy.r(ACTION, action, w.MODIFIED);
	}

	public void setApplications(ArrayList<Integer> applications) {
		$proxy.r(APPLICATIONS, applications, w.MODIFIED);
	}

	public void setContexts(ArrayList<Integer> contexts) {
		$proxy.r(CONTEXTS, contexts, w.MODIFIED);
	}

	public void setCreated(Date created) {
		$proxy.r(CREATED, created, w.MODIFIED);
	}

    /**
     * dbImage is read and written directly, with no descriptor and no proxy call, so it is outside
     * $TYPE and no w state is passed for it.
     */
    public Image getDbImage() {
		return dbImage;
	}

	public void setDbImage(Image dbImage) {
		// setDbImage does not change imageId, and setImageId does not change dbImage; the two
		// values are stored separately.
		this.dbImage = dbImage;
	}

	public void setDisplayCount(int displayCount) {
		// The int parameter is boxed when passed to $proxy.r, so the int setters can never hand
		// the proxy a null.
		$proxy.r(DISPLAY_COUNT, displayCount, w.MODIFIED);
	}

	public void setDisplayLimit(int displayLimit) {
		$proxy.r(DISPLAY_LIMIT, displayLimit, w.MODIFIED);
	}

	public void setEndDate(Date endDate) {
		$proxy.r(END_DATE, endDate, w.MODIFIED);
	}

	public void setImageId(int imageId) {
		$proxy.r(IMAGE_ID, imageId, w.MODIFIED);
	}

	public void setDisplayMode(int displayMode) {
		$proxy.r(DISPLAY_MODE, displayMode, w.MODIFIED);
	}

	public void setHideStatusId(int hideStatusId) {
		$proxy.r(HIDE_STATUS_ID, hideStatusId, w.MODIFIED);
	}

	public void setId(int id) {
		// setId goes through the proxy with w.MODIFIED like every other attribute; the ID
		// descriptor differs from the other int descriptors only in setting q.
		$proxy.r(ID, id, w.MODIFIED);
	}

	public void setLegal(int legal) {
		$proxy.r(LEGAL, legal, w.MODIFIED);
	}

	public void setContextId(int contextId) {
		$proxy.r(CONTEXT_ID, contextId, w.MODIFIED);
	}

	public void setMatchStatusIdx(int matchStatusIdx) {
		$proxy.r(MATCH_STATUS_IDX, matchStatusIdx, w.MODIFIED);
	}

	public void setModule(int module) {
		$proxy.r(MODULE, module, w.MODIFIED);
	}

	public void setMultiplier(int multiplier) {
		$proxy.r(MULTIPLIER, multiplier, w.MODIFIED);
	}

	public void setName(String name) {
		// Unlike the int setters, setName forwards a null unchanged, and the String accessor
		// registered for NAME stores null when given null.
		$proxy.r(NAME, name, w.MODIFIED);
	}

	public void setPages(ArrayList<Integer> pages) {
		// The list reference is passed to $proxy.r as given; this setter makes no copy.
		$proxy.r(PAGES, pages, w.MODIFIED);
	}

	public void setPlatforms(ArrayList<Integer> platforms) {
		$proxy.r(PLATFORMS, platforms, w.MODIFIED);
	}

	public void setPoolStatusId(int poolStatusId) {
		$proxy.r(POOL_STATUS_ID, poolStatusId, w.MODIFIED);
	}

	public void setRestrictionId(int restrictionId) {
		$proxy.r(RESTRICTION_ID, restrictionId, w.MODIFIED);
	}

	public void setRestrictionList(ArrayList<Integer> restrictionList) {
		$proxy.r(RESTRICTION_LIST, restrictionList, w.MODIFIED);
	}

	public void setSpecs(ArrayList<Integer> specs) {
		$proxy.r(SPECS, specs, w.MODIFIED);
	}

	public void setSponsorId(int sponsorId) {
		$proxy.r(SPONSOR_ID, sponsorId, w.MODIFIED);
	}

	public void setStartDate(Date startDate) {
		// The Date is passed as given, with no copy here, and null is forwarded unchanged since
		// Date is not a primitive.
		$proxy.r(START_DATE, startDate, w.MODIFIED);
	}

	public void setUpdated(Date updated) {
		// updated is set like any other attribute; nothing in this setter stamps the current time.
		$proxy.r(UPDATED, updated, w.MODIFIED);
	}

	@Override
	public String toString() {
		// The text comes from the proxy, so it is whatever that object's toString builds, not a
		// listing written in this class.
		return $proxy.toString();
	}

	/**
	 * images, like dbImage, bypasses the proxy: getImages returns the stored list reference and
	 * setImages stores the argument as given, with no copy either way.
	 */
	public ArrayList<Image> getImages() {
		return images;
	}

	public void setImages(final ArrayList<Image> images) {
		this.images = images;
	}
}
