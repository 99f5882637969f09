/*
 * Persistent History entity built on the requery proxy classes. The static block builds one
 * attribute descriptor per column (_id, type, name, text, created). Each descriptor gets accessors
 * for the inherited field and for a private PropertyState slot. The block then builds the
 * "history" type descriptor, which creates blank instances and returns each instance's $proxy.
 * Instance getters and setters go through $proxy, and setters mark the property MODIFIED. equals,
 * hashCode and toString also delegate to the proxy.
 */
package pl.mp.library.appbase.model;

import java.util.Date;

import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;
import l.b.o.b;
import l.b.o.i_2;
import l.b.o.j_2;
import l.b.o.k_2;
import l.b.o.m_2;
import l.b.o.q_2;
import l.b.o.r_2;
import l.b.o.s_2;

public class History extends AbstractHistory {

	/**
	 * The proxy uses these descriptors for every get and set; the static block assigns all of
	 * them.
	 */
	public static final m_2<History, Integer> ID;
	public static final m_2<History, Integer> TYPE;
	public static final q_2<History, String> NAME;
	public static final q_2<History, String> TEXT;
	public static final m_2<History, Date> CREATED;
	public static final r_2<History> $TYPE;
	/**
	 * These state slots change only through the H accessors wired below, so writing an inherited
	 * field directly never updates them.
	 */
	private PropertyState $created_state;
	private PropertyState $id_state;
	private PropertyState $name_state;
	private PropertyState $text_state;
	private PropertyState $type_state;
	/**
	 * $TYPE is already assigned by the static block before any instance exists, so each proxy is
	 * built with a ready type descriptor.
	 */
	private final transient EntityProxy<History> $proxy = new EntityProxy<>(this, History.$TYPE);

	static {
		Class intClass = int.class;
		// The descriptor uses the column name "_id" while G is set to "id"; this is the only
		// attribute that sets q to true.
		b idAttribute = new b<>("_id", intClass);
		idAttribute.F = new IntProperty<History>() {
			@Override
			public Integer get(History history) {
				return history.id;
			}

			@Override
			public int getInt(History history) {
				return history.id;
			}

			@Override
			public void set(History history, Integer value) {
				// A null Integer is ignored, so id keeps its previous value; setInt always writes.
				if (value != null) {
					history.id = value;
				}
			}

			@Override
			public void setInt(History history, int id) {
				history.id = id;
			}
		};
		idAttribute.G = "id";
		idAttribute.H = new Property<History, PropertyState>() {
			@Override
			public PropertyState get(History history) {
				return history.$id_state;
			}

			@Override
			public void set(History history, PropertyState state) {
				history.$id_state = state;
			}
		};
		idAttribute.q = true;
		idAttribute.r = false;
		idAttribute.v = false;
		idAttribute.t = false;
		idAttribute.u = true;
		idAttribute.w = false;
		ID = new i_2<>(idAttribute);

		// Built the same way as the id attribute, but without setting q.
		b typeAttribute = new b<>("type", intClass);
		typeAttribute.F = new IntProperty<History>() {
			@Override
			public Integer get(History history) {
				return history.type;
			}

			@Override
			public int getInt(History history) {
				return history.type;
			}

			@Override
			public void set(History history, Integer value) {
				if (value != null) {
					history.type = value;
				}
			}

			@Override
			public void setInt(History history, int type) {
				history.type = type;
			}
		};
		typeAttribute.G = "type";
		typeAttribute.H = new Property<History, PropertyState>() {
			@Override
			public PropertyState get(History history) {
				return history.$type_state;
			}

			@Override
			public void set(History history, PropertyState state) {
				history.$type_state = state;
			}
		};
		typeAttribute.r = false;
		typeAttribute.v = false;
		typeAttribute.t = false;
		typeAttribute.u = true;
		typeAttribute.w = false;
		TYPE = new i_2<>(typeAttribute);

		// String attributes use a plain Property, so unlike id and type, a null value is stored as
		// given. They are wrapped with j_2, while the int and Date attributes use i_2.
		b nameAttribute = new b<>("name", String.class);
		nameAttribute.F = new Property<History, String>() {
			@Override
			public String get(History history) {
				return history.name;
			}

			@Override
			public void set(History history, String name) {
				history.name = name;
			}
		};
		nameAttribute.G = "name";
		nameAttribute.H = new Property<History, PropertyState>() {
			@Override
			public PropertyState get(History history) {
				return history.$name_state;
			}

			@Override
			public void set(History history, PropertyState state) {
				history.$name_state = state;
			}
		};
		nameAttribute.r = false;
		nameAttribute.v = false;
		nameAttribute.t = false;
		nameAttribute.u = true;
		nameAttribute.w = false;
		NAME = new j_2<>(nameAttribute);

		b textAttribute = new b<>("text", String.class);
		textAttribute.F = new Property<History, String>() {
			@Override
			public String get(History history) {
				return history.text;
			}

			@Override
			public void set(History history, String text) {
				history.text = text;
			}
		};
		textAttribute.G = "text";
		textAttribute.H = new Property<History, PropertyState>() {
			@Override
			public PropertyState get(History history) {
				return history.$text_state;
			}

			@Override
			public void set(History history, PropertyState state) {
				history.$text_state = state;
			}
		};
		textAttribute.r = false;
		textAttribute.v = false;
		textAttribute.t = false;
		textAttribute.u = true;
		textAttribute.w = false;
		TEXT = new j_2<>(textAttribute);

		b createdAttribute = new b<>("created", Date.class);
		createdAttribute.F = new Property<History, Date>() {
			@Override
			public Date get(History history) {
				return history.created;
			}

			@Override
			public void set(History history, Date created) {
				history.created = created;
			}
		};
		createdAttribute.G = "created";
		createdAttribute.H = new Property<History, PropertyState>() {
			@Override
			public PropertyState get(History history) {
				return history.$created_state;
			}

			@Override
			public void set(History history, PropertyState state) {
				history.$created_state = state;
			}
		};
		createdAttribute.r = false;
		createdAttribute.v = false;
		createdAttribute.t = false;
		createdAttribute.u = true;
		createdAttribute.w = false;
		CREATED = new i_2<>(createdAttribute);

		// The type is registered under the name "history" with d set to AbstractHistory. m creates
		// blank History instances and n returns an instance's $proxy. All five attributes are
		// added to k before $TYPE is built.
		s_2 historyType = new s_2<>(History.class, "history");
		historyType.d = AbstractHistory.class;
		historyType.f = true;
		historyType.i_3 = false;
		historyType.h = false;
		historyType.g = false;
		historyType.j = false;
		historyType.m = new Supplier<History>() {
			@Override
			public History get() {
				return new History();
			}
		};
		historyType.n = new Function<History, EntityProxy<History>>() {
			@Override
			public EntityProxy<History> apply(History history) {
				return history.$proxy;
			}
		};
		historyType.k.add(CREATED);
		historyType.k.add(TEXT);
		historyType.k.add(ID);
		historyType.k.add(TYPE);
		historyType.k.add(NAME);
		$TYPE = new k_2<>(historyType);
	}

	/**
	 * Equality delegates to the proxies, and hashCode does the same, so the two stay consistent.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof History && ((History) o).$proxy.equals($proxy);
	}

	/**
	 * Getters read through the proxy and its attribute descriptors rather than the fields
	 * directly.
	 */
	public int getId() {
		return $proxy.get(ID);
	}


	/**
	 * Each setter goes through EntityProxy.set with PropertyState.MODIFIED; assigning the public
	 * field directly skips that marking.
	 */
	public void setId(int id) {
		$proxy.set(ID, id, PropertyState.MODIFIED);
	}


	public int getType() {
		return $proxy.get(TYPE);
	}


	public void setType(int type) {
		$proxy.set(TYPE, type, PropertyState.MODIFIED);
	}


	public String getName() {
		return $proxy.get(NAME);
	}


	public void setName(String name) {
		$proxy.set(NAME, name, PropertyState.MODIFIED);
	}


	public String getText() {
		return $proxy.get(TEXT);
	}


	public void setText(String text) {
		$proxy.set(TEXT, text, PropertyState.MODIFIED);
	}


	public Date getCreated() {
		return $proxy.get(CREATED);
	}


	public void setCreated(Date created) {
		$proxy.set(CREATED, created, PropertyState.MODIFIED);
	}

	@Override
	public int hashCode() {
		return $proxy.hashCode();
	}

	@Override
	public String toString() {
		return $proxy.toString();
	}

}
