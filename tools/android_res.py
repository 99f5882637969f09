#!/usr/bin/env python3
"""AAR + resource step of the Maven Android build (runs in generate-sources via exec-maven-plugin).

1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/<scope>/ into
   target/aars/<name>/ and extracts its classes.jar (+ libs/*.jar) into target/classes
   (compile/runtime scope) or target/test-classes (test scope), so javac, kotlinc and
   surefire see the classes without any AAR support in Maven;
2. copies each AAR's res/ to target/aar-res/<name>/, rewriting the aapt2-only syntax that
   Debian's aapt (v1) rejects: <id name=".."/> tags, <macro> definitions/@macro refs, and
   attrs repeated inside one <declare-styleable>;
3. builds tools/framework-shim (newer public android:attr IDs, e.g. android:lStar) with aapt -x;
4. runs aapt package -I framework-res.apk -I shim.apk over app res + AAR res, writing
   R.java for the app and for every AAR package (--extra-packages) to target/generated-sources/r
   and the binary resource apk target/resources.ap_;
5. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.

6. links src/main/java less the files named in build-excludes.txt into
   target/generated-sources/app, the source root that kotlinc and javac compile.

usage: android_res.py <basedir> <builddir> <app-package> [extra-package:extra-package...]
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target, app_pkg = sys.argv[1:4]
extra_pkgs = sys.argv[4] if len(sys.argv) > 4 else ""
FW = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
tools = os.path.dirname(os.path.abspath(__file__))
aars_dir = os.path.join(target, "aars")
res_out = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")

def sh(cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout)
        raise SystemExit(f"failed: {' '.join(cmd[:3])} ... (exit {r.returncode})")
    return r.stdout

def extract_jar(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith("/") or n == "META-INF/MANIFEST.MF" or n.startswith("META-INF/") and n.endswith((".SF", ".RSA", ".DSA")):
                continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(z.read(n))

# ---- 1. unzip AARs, put their classes on the class paths --------------------------------------
libs = []  # (name, dir, scope)
for scope_dir in sorted(glob.glob(os.path.join(target, "aar-files", "*"))):
    scope = os.path.basename(scope_dir)
    for aar in sorted(glob.glob(os.path.join(scope_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(aars_dir, name)
        stamp = os.path.join(d, ".unpacked")
        fresh = not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar)
        if fresh:
            shutil.rmtree(d, ignore_errors=True)
            os.makedirs(d)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n.startswith(("jni/", "prefab/")) or n in ("lint.jar",):
                        continue
                    z.extract(n, d)
        dest = test_classes if scope == "test" else classes
        marker = os.path.join(dest, "META-INF", "aar-extracted", name)
        if not os.path.exists(marker):
            for jar in [os.path.join(d, "classes.jar")] + sorted(glob.glob(os.path.join(d, "libs", "*.jar"))):
                if os.path.exists(jar):
                    extract_jar(jar, dest)
            os.makedirs(os.path.dirname(marker), exist_ok=True)
            open(marker, "w").close()
        if fresh:
            open(stamp, "w").close()
        libs.append((name, d, scope))

# ---- 2. copy + patch AAR resources for aapt v1 -------------------------------------------------
ID_TAG = re.compile(r"<id\s+name=\"([^\"]+)\"\s*(/>|>\s*</id>)")
MACRO = re.compile(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>\s*", re.S)
STYLEABLE = re.compile(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR_REF = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
FRACTION_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>')

def dedupe_styleable(m):
    seen, body = set(), m.group(2)
    def one(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        if a.group(1).startswith("android:"):  # framework attr: a reference, never a (re)definition
            return f'<attr name="{a.group(1)}"/>'
        return a.group(0)
    return m.group(1) + ATTR_REF.sub(one, body) + m.group(3)

res_dirs, packages = [], []
for name, d, scope in libs:
    man = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(man):
        m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
        if m and m.group(1) not in packages and m.group(1) != app_pkg:
            packages.append(m.group(1))
    src = os.path.join(d, "res")
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    dst = os.path.join(res_out, name)
    if not os.path.exists(dst + ".patched"):
        shutil.rmtree(dst, ignore_errors=True)
        shutil.copytree(src, dst)
        files = [f for f in glob.glob(os.path.join(dst, "**", "*.xml"), recursive=True)]
        macros = {}
        for f in files:
            if os.path.basename(os.path.dirname(f)).startswith("values"):
                t = open(f, encoding="utf-8").read()
                for mm in MACRO.finditer(t):
                    macros[mm.group(1)] = mm.group(2).strip()
        for _ in range(5):  # macros may refer to macros
            for k, v in macros.items():
                macros[k] = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda x: macros.get(x.group(1), x.group(0)), v)
        for f in files:
            t0 = t = open(f, encoding="utf-8").read()
            if os.path.basename(os.path.dirname(f)).startswith("values"):
                t = ID_TAG.sub(r'<item type="id" name="\1"/>', t)
                t = MACRO.sub("", t)
                t = STYLEABLE.sub(dedupe_styleable, t)
                t = FRACTION_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            else:  # aapt v1 rejects a forward @id/x that is declared later with @+id/x
                t = re.sub(r'"@id/', '"@+id/', t)
            if macros:
                t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda x: macros.get(x.group(1), x.group(0)), t)
            if t != t0:
                open(f, "w", encoding="utf-8").write(t)
        open(dst + ".patched", "w").close()
    res_dirs.append(dst)

# ---- 3. framework shim -------------------------------------------------------------------------
shim = os.path.join(target, "framework-shim.apk")
if not os.path.exists(shim):
    sdir = os.path.join(tools, "framework-shim")
    sh(["aapt", "package", "-f", "-x", "-M", os.path.join(sdir, "AndroidManifest.xml"),
        "-S", os.path.join(sdir, "res"), "-F", shim])  # -x: package id 0x01, like the framework

# ---- 4. aapt package ---------------------------------------------------------------------------
app_res = os.path.join(base, "src", "main", "res")
# The app's res is linked from a copy (target/app-res): aapt v1 knows no res/navigation, so the graphs
# are linked as xml resources (NavInflater reads them with getXml) and R gets a `navigation` class
# with the same ids (step 4c); and aapt v1 rejects a forward @id/x declared later with @+id/x.
nav_graphs = sorted(n[:-4] for n in os.listdir(os.path.join(app_res, "navigation"))
                    if n.endswith(".xml")) if os.path.isdir(os.path.join(app_res, "navigation")) else []
copy = os.path.join(target, "app-res")
shutil.rmtree(copy, ignore_errors=True)
shutil.copytree(app_res, copy)
if nav_graphs:
    os.makedirs(os.path.join(copy, "xml"), exist_ok=True)
    for n in nav_graphs:
        shutil.move(os.path.join(copy, "navigation", n + ".xml"), os.path.join(copy, "xml", n + ".xml"))
    os.rmdir(os.path.join(copy, "navigation"))
for f in glob.glob(os.path.join(copy, "**", "*.xml"), recursive=True):
    t0 = t = open(f, encoding="utf-8").read()
    t = t.replace("@navigation/", "@xml/")
    if not os.path.basename(os.path.dirname(f)).startswith("values"):
        t = re.sub(r'"@id/', '"@+id/', t)
    if t != t0:
        open(f, "w", encoding="utf-8").write(t)
app_res = copy
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
assets = os.path.join(target, "merged-assets")
shutil.rmtree(assets, ignore_errors=True)
os.makedirs(assets)
for _, d, _ in libs:  # library assets first, app assets override
    if os.path.isdir(os.path.join(d, "assets")):
        shutil.copytree(os.path.join(d, "assets"), assets, dirs_exist_ok=True)
if os.path.isdir(os.path.join(base, "src", "main", "assets")):
    shutil.copytree(os.path.join(base, "src", "main", "assets"), assets, dirs_exist_ok=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-I", FW, "-I", shim, "-J", gen, "-F", apk, "-A", assets,
       "--output-text-symbols", target]
if extra_pkgs:  # the project's own library packages share the app's resource table
    cmd += ["--extra-packages", extra_pkgs]
for r in [app_res] + res_dirs:  # left-most wins: app first
    cmd += ["-S", r]
with open(os.path.join(target, "aapt-command.txt"), "w") as f:  # for reference / debugging
    f.write(" ".join(cmd) + "\n")
out = sh(cmd)
# expected noise: ResTable warnings about the shim's sparse entries, and "Package not found for
# resource #0101xxxx" (aapt v1 can't name shim attrs in R.java comments; the IDs are right)
noise = [l for l in out.splitlines() if l.strip() and "ResourceType W" not in l
         and "Package not found for resource #0101" not in l and "skipping file" not in l]
if noise:
    print("\n".join(noise[:50]))

# ---- 4c. R.navigation for the graphs linked as xml -------------------------------------------
if nav_graphs:
    for rj in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        t = open(rj, encoding="utf-8").read()
        xml = re.search(r"public static final class xml \{(.*?)\}", t, re.S)
        ids = {n: xml and re.search(r"public static final int %s=(0x[0-9a-f]+);" % n, xml.group(1)) for n in nav_graphs}
        body = "".join(f"        public static final int {n}={m.group(1)};\n" for n, m in ids.items() if m)
        if body:
            t = t.rstrip().rstrip("}") + "    public static final class navigation {\n" + body + "    }\n}\n"
            open(rj, "w", encoding="utf-8").write(t)

# ---- 4b. R classes for the libraries, from each AAR's R.txt with the app's final IDs ------------
# (aapt --extra-packages would write the *whole* table into every package: 115 x 2 MB of Java.)
final = {}
for line in open(os.path.join(target, "R.txt"), encoding="utf-8"):
    p = line.split(" ", 3)
    if len(p) == 4:
        final[(p[1], p[2])] = (p[0], p[3].strip())
done_pkgs = set()
for name, d, scope in libs:
    rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.exists(rtxt) and os.path.exists(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
    if pkg == app_pkg or pkg in done_pkgs:
        continue
    done_pkgs.add(pkg)
    types = {}
    for line in open(rtxt, encoding="utf-8"):
        p = line.split(" ", 3)
        if len(p) == 4 and (p[1], p[2]) in final:
            kind, val = final[(p[1], p[2])]
            decl = (f"public static final int[] {p[2]} = {val};" if kind == "int[]"
                    else f"public static final int {p[2]} = {val};")
            types.setdefault(p[1], []).append(decl)
    if not types:
        continue
    body = "".join(f"  public static final class {t} {{\n" + "".join(f"    {x}\n" for x in decls) + "  }\n"
                   for t, decls in sorted(types.items()))
    out_dir = os.path.join(gen, *pkg.split("."))
    os.makedirs(out_dir, exist_ok=True)
    with open(os.path.join(out_dir, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"/* generated by tools/android_res.py from {name}/R.txt */\npackage {pkg};\n\n"
                f"public final class R {{\n  private R() {{}}\n{body}}}\n")

# ---- 5. Robolectric test config ----------------------------------------------------------------
cfg = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(cfg), exist_ok=True)
with open(cfg, "w") as f:
    f.write(f"android_merged_manifest={manifest}\n"
            f"android_resource_apk={apk}\n"
            f"android_merged_assets={assets}\n"
            f"android_custom_package={app_pkg}\n")
print(f"android_res: {len(libs)} AARs, {len(res_dirs)} res dirs, {len(done_pkgs)} library R classes -> {apk}")

# ---- 6. sources: src/main/java less build-excludes.txt, linked into one source root -------------
src_root = os.path.join(base, "src", "main", "java")
app_src = os.path.join(target, "generated-sources", "app")
excluded = set()
ex_file = os.path.join(base, "build-excludes.txt")
if os.path.exists(ex_file):
    for line in open(ex_file, encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            excluded.add(line)
# BUILD_INCLUDE=FILE: also build the files FILE lists (work in progress, tried in a private build dir)
if os.environ.get("BUILD_INCLUDE"):
    for line in open(os.environ["BUILD_INCLUDE"], encoding="utf-8"):
        excluded.discard(line.split("#")[0].strip())
shutil.rmtree(app_src, ignore_errors=True)
linked = 0
for dirpath, _, names in os.walk(src_root):
    for n in names:
        rel = os.path.relpath(os.path.join(dirpath, n), src_root)
        if rel in excluded or not n.endswith((".java", ".kt")):
            continue
        dst = os.path.join(app_src, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(dirpath, n), dst)
        linked += 1
os.makedirs(app_src, exist_ok=True)
print(f"android_res: {linked} source files built, {len(excluded)} left out (build-excludes.txt)")
