/*
 * Defines the Image entity as nine static attribute constants and one type constant, all built in
 * a single static block whose accessor objects read and write the fields inherited from
 * AbstractImage and the $..._state fields declared here. $TYPE is assigned last, after every
 * attribute constant exists, and receives all nine, a factory calling the no-argument constructor
 * and a function returning an instance's $proxy. Each instance makes its own $proxy from itself
 * and $TYPE. Getters, setters, equals, hashCode and toString all go through that proxy, passing
 * the attribute constant to $proxy.b or $proxy.r instead of touching fields.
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

@SuppressWarnings("all")
public class Image extends AbstractImage {

    /**
     * Each constant is assigned exactly once in the static block; its second type parameter
     * matches the inherited field its accessor reads, e.g. Integer for the int id and
     * ArrayList<Integer> for actionRect.
     */
    public static final m_2<Image, Integer> ID;
    public static final o_2<Image, ArrayList<Integer>> ACTION_RECT;
    public static final q_2<Image, String> URL;
    public static final m_2<Image, Integer> WIDTH;
    public static final m_2<Image, Integer> HEIGHT;
    public static final m_2<Image, Integer> KIND_ID;
    public static final m_2<Image, Date> CREATED;
    public static final m_2<Image, Date> UPDATED;
    public static final o_2<Image, byte[]> IMAGE_BYTES;
    /**
     * Assigned at the very end of the static block because its builder collects the nine attribute
     * constants, which must already be non-null when added.
     */
    public static final r_2<Image> $TYPE;

    /**
     * One slot per attribute, private and reached only through the H accessor built for that
     * attribute in the static block; no getter or setter here touches them.
     */
    private w $actionRect_state;
    private w $created_state;
    private w $height_state;
    private w $id_state;
    private w $imageBytes_state;
    private w $kindId_state;
    private w $updated_state;
    private w $url_state;
    private w $width_state;

    /**
     * Each instance gets its own proxy from this object and $TYPE; transient, so Java
     * serialization skips it. $TYPE is non-null here because class initialization, including the
     * static block, finishes before any constructor runs.
     */
    private final transient l.b.p.g_2<Image> $proxy = new l.b.p.g_2(this, Image.$TYPE);

    static {
        // Holds int.class so the width, height and kindId builders reuse it.
        Class intType;
        b idBuilder = new b<>("image_id", intType = int.class);
        // Both the boxed get and the primitive getInt return the inherited id field; only the
        // boxed set guards against null.
        idBuilder.F = new l_2<Image>() {
            @Override
            public Integer get(Image object) {
                return object.id;
            }

            @Override
            public int getInt(Image object) {
                return object.id;
            }

            @Override
            public void set(Image object, Integer value) {
                // A null cannot unbox into the int field, so it is ignored instead of throwing
                // NullPointerException: an id of 7 stays 7 after set(image, null).
                if (value != null) {
                    object.id = value;
                }
            }

            @Override
            public void setInt(Image object, int value) {
                object.id = value;
            }
        };
        idBuilder.G = "id";
        // This second accessor targets the per-attribute state slot $id_state, not the value
        // itself; every block pairs its value accessor with one like it.
        idBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$id_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$id_state = value;
            }
        };
        // Only the id builder sets q; the r, v, t, u and w flags take the same values in all nine
        // builders, so a new attribute copying them stays consistent.
        idBuilder.q = true;
        idBuilder.r = false;
        idBuilder.v = false;
        idBuilder.t = false;
        idBuilder.u = true;
        idBuilder.w = false;
        ID = new i_2<>(idBuilder);

        b actionRectBuilder = new b<>("image_action_rect", ArrayList.class);
        // Reference-typed accessor with no null guard: set stores the given list object itself,
        // not a copy, so later edits to that list show up in the entity's field.
        actionRectBuilder.F = new u<Image, ArrayList<Integer>>() {
            @Override
            public ArrayList<Integer> get(Image object) {
                return object.actionRect;
            }

            @Override
            public void set(Image object, ArrayList<Integer> value) {
                object.actionRect = value;
            }
        };
        actionRectBuilder.G = "actionRect";
        actionRectBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$actionRect_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$actionRect_state = value;
            }
        };
        actionRectBuilder.r = false;
        actionRectBuilder.v = false;
        actionRectBuilder.t = false;
        actionRectBuilder.u = true;
        actionRectBuilder.w = false;
        // The only builder given a converter: ListConverter turns the list into a comma-joined
        // String such as "3,10" and parses it back into [3, 10].
        actionRectBuilder.h = new ListConverter();
        ACTION_RECT = new g_2<>(actionRectBuilder);

        b urlBuilder = new b<>("image_url", String.class);
        urlBuilder.F = new u<Image, String>() {
            @Override
            public String get(Image object) {
                return object.url;
            }

            @Override
            public void set(Image object, String value) {
                object.url = value;
            }
        };
        urlBuilder.G = "url";
        urlBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$url_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$url_state = value;
            }
        };
        urlBuilder.r = false;
        urlBuilder.v = false;
        urlBuilder.t = false;
        urlBuilder.u = true;
        urlBuilder.w = false;
        URL = new j_2<>(urlBuilder);

        // The string passed to the builder and the name set in G are separate values: here image_v
        // and width, for height image_h and height.
        b widthBuilder = new b<>("image_v", intType);
        widthBuilder.F = new l_2<Image>() {
            @Override
            public Integer get(Image object) {
                return object.width;
            }

            @Override
            public int getInt(Image object) {
                return object.width;
            }

            @Override
            public void set(Image object, Integer value) {
                // Same null skip as id: a width of 640 stays 640 when set receives null, while
                // setInt writes whatever int it gets.
                if (value != null) {
                    object.width = value;
                }
            }

            @Override
            public void setInt(Image object, int value) {
                object.width = value;
            }
        };
        widthBuilder.G = "width";
        widthBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$width_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$width_state = value;
            }
        };
        widthBuilder.r = false;
        widthBuilder.v = false;
        widthBuilder.t = false;
        widthBuilder.u = true;
        widthBuilder.w = false;
        WIDTH = new i_2<>(widthBuilder);

        b heightBuilder = new b<>("image_h", intType);
        heightBuilder.F = new l_2<Image>() {
            @Override
            public Integer get(Image object) {
                return object.height;
            }

            @Override
            public int getInt(Image object) {
                return object.height;
            }

            @Override
            public void set(Image object, Integer value) {
                if (value != null) {
                    object.height = value;
                }
            }

            @Override
            public void setInt(Image object, int value) {
                object.height = value;
            }
        };
        heightBuilder.G = "height";
        heightBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$height_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$height_state = value;
            }
        };
        heightBuilder.r = false;
        heightBuilder.v = false;
        heightBuilder.t = false;
        heightBuilder.u = true;
        heightBuilder.w = false;
        HEIGHT = new i_2<>(heightBuilder);

        // kindId follows the id pattern; its builder string is image_kind_idx while G is kindId.
        b kindIdBuilder = new b<>("image_kind_idx", intType);
        kindIdBuilder.F = new l_2<Image>() {
            @Override
            public Integer get(Image object) {
                return object.kindId;
            }

            @Override
            public int getInt(Image object) {
                return object.kindId;
            }

            @Override
            public void set(Image object, Integer value) {
                if (value != null) {
                    object.kindId = value;
                }
            }

            @Override
            public void setInt(Image object, int value) {
                object.kindId = value;
            }
        };
        kindIdBuilder.G = "kindId";
        kindIdBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$kindId_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$kindId_state = value;
            }
        };
        kindIdBuilder.r = false;
        kindIdBuilder.v = false;
        kindIdBuilder.t = false;
        kindIdBuilder.u = true;
        kindIdBuilder.w = false;
        KIND_ID = new i_2<>(kindIdBuilder);

        // created and updated use the plain reference accessor like url but end in i_2 like the
        // int attributes, whereas actionRect and imageBytes end in g_2 and url in j_2.
        b createdBuilder = new b<>("created_on", Date.class);
        createdBuilder.F = new u<Image, Date>() {
            @Override
            public Date get(Image object) {
                return object.created;
            }

            @Override
            public void set(Image object, Date value) {
                object.created = value;
            }
        };
        createdBuilder.G = "created";
        createdBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$created_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$created_state = value;
            }
        };
        createdBuilder.r = false;
        createdBuilder.v = false;
        createdBuilder.t = false;
        createdBuilder.u = true;
        createdBuilder.w = false;
        CREATED = new i_2<>(createdBuilder);

        b updatedBuilder = new b<>("updated_on", Date.class);
        updatedBuilder.F = new u<Image, Date>() {
            @Override
            public Date get(Image object) {
                return object.updated;
            }

            @Override
            public void set(Image object, Date value) {
                object.updated = value;
            }
        };
        updatedBuilder.G = "updated";
        updatedBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$updated_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$updated_state = value;
            }
        };
        updatedBuilder.r = false;
        updatedBuilder.v = false;
        updatedBuilder.t = false;
        updatedBuilder.u = true;
        updatedBuilder.w = false;
        UPDATED = new i_2<>(updatedBuilder);

        b imageBytesBuilder = new b<>("image_bytes", byte[].class);
        imageBytesBuilder.F = new u<Image, byte[]>() {
            @Override
            public byte[] get(Image object) {
                return object.imageBytes;
            }

            @Override
            public void set(Image object, byte[] value) {
                // The array is stored as given, not copied, so writes to it by the caller change
                // the entity's imageBytes too.
                object.imageBytes = value;
            }
        };
        imageBytesBuilder.G = "imageBytes";
        imageBytesBuilder.H = new u<Image, w>() {
            @Override
            public w get(Image entity) {
                return entity.$imageBytes_state;
            }

            @Override
            public void set(Image entity, w value) {
                entity.$imageBytes_state = value;
            }
        };
        imageBytesBuilder.r = false;
        imageBytesBuilder.v = false;
        imageBytesBuilder.t = false;
        imageBytesBuilder.u = true;
        imageBytesBuilder.w = false;
        IMAGE_BYTES = new g_2<>(imageBytesBuilder);

        // Started only after all nine attribute blocks, so every constant added to k below is
        // already assigned.
        s_2 typeBuilder = new s_2<>(Image.class, "images");
        typeBuilder.d = AbstractImage.class;
        typeBuilder.f = true;
        typeBuilder.i_3 = false;
        typeBuilder.h = false;
        typeBuilder.g = false;
        typeBuilder.j = false;
        // Factory producing a blank Image through the public no-argument constructor, whose field
        // initializer also gives the new instance its $proxy.
        typeBuilder.m = new c<Image>() {
            @Override
            public Image get() {
                return new Image();
            }
        };
        // Returns the given Image's private $proxy, exposing that field through this function
        // object.
        typeBuilder.n = new a<Image, l.b.p.g_2<Image>>() {
            @Override
            public l.b.p.g_2<Image> apply(Image entity) {
                return entity.$proxy;
            }
        };
        // All nine constants are added, in an order unrelated to declaration order; a new
        // attribute needs its own block above and its own add here.
        typeBuilder.k.add(IMAGE_BYTES);
        typeBuilder.k.add(CREATED);
        typeBuilder.k.add(ACTION_RECT);
        typeBuilder.k.add(KIND_ID);
        typeBuilder.k.add(UPDATED);
        typeBuilder.k.add(WIDTH);
        typeBuilder.k.add(ID);
        typeBuilder.k.add(HEIGHT);
        typeBuilder.k.add(URL);
        $TYPE = new k_2<>(typeBuilder);
    }

    /**
     * super() runs first, then the $proxy field initializer, so a finished Image always has its
     * proxy.
     */
    public Image() {
        super();
    }

    /**
     * Equality belongs to the proxies: two Images are equal exactly when their proxies are, and
     * instanceof makes null or non-Image arguments return false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Image && ((Image) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Delegates to the same proxy that equals compares, so both methods rest on one object.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Each getter passes its attribute constant to $proxy.b instead of reading the inherited
     * field, so values come through the proxy.
     */
    public ArrayList<Integer> getActionRect() {
        return $proxy.b(ACTION_RECT);
    }

    public Date getCreated() {
        return $proxy.b(CREATED);
    }

    public int getHeight() {
        return $proxy.b(HEIGHT);
    }

    public int getId() {
        return $proxy.b(ID);
    }

    public byte[] getImageBytes() {
        return $proxy.b(IMAGE_BYTES);
    }

    public int getKindId() {
        return $proxy.b(KIND_ID);
    }

    public Date getUpdated() {
        return $proxy.b(UPDATED);
    }

    public String getUrl() {
        return $proxy.b(URL);
    }

    public int getWidth() {
        return $proxy.b(WIDTH);
    }

    /**
     * Each setter passes its attribute constant, the new value and w.MODIFIED to $proxy.r instead
     * of writing the field.
     */
    public void setActionRect(ArrayList<Integer> actionRect) {
        $proxy.r(ACTION_RECT, actionRect, w.MODIFIED);
    }

    public void setCreated(Date created) {
        $proxy.r(CREATED, created, w.MODIFIED);
    }

    /**
     * The int setters take a primitive, so null never reaches them, unlike the null-skipping set
     * in the static accessors.
     */
    public void setHeight(int height) {
        $proxy.r(HEIGHT, height, w.MODIFIED);
    }

    public void setId(int id) {
        $proxy.r(ID, id, w.MODIFIED);
    }

    public void setImageBytes(byte[] imageBytes) {
        $proxy.r(IMAGE_BYTES, imageBytes, w.MODIFIED);
    }

    public void setKindId(int kindId) {
        $proxy.r(KIND_ID, kindId, w.MODIFIED);
    }

    public void setUpdated(Date updated) {
        $proxy.r(UPDATED, updated, w.MODIFIED);
    }

    public void setUrl(String url) {
        $proxy.r(URL, url, w.MODIFIED);
    }

    public void setWidth(int width) {
        $proxy.r(WIDTH, width, w.MODIFIED);
    }
}
