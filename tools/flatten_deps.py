#!/usr/bin/env python3
"""Flatten an Android (AAR + jar) dependency graph into an explicit Maven list.

Why: Google/AndroidX POMs name AAR dependencies without <type>aar</type>
(Maven then looks for a .jar that does not exist), use exact ranges like
[1.7.8] (Maven then needs maven-metadata.xml and the mirror may not list that
version) and rely on Gradle's "highest version wins" + dependency constraints.
So we compute the closure ourselves (highest wins, POM <dependencyManagement>
entries act as constraints, like Gradle's) and write every Android artifact
as a direct dependency with its real type and a *:* exclusion.  Plain jars
outside androidx/google are written as direct deps without exclusions and left
to Maven's own transitive resolution.

Usage: tools/flatten_deps.py roots.txt pom.xml
  roots.txt : one groupId:artifactId:version per line (# comments allowed);
              a 4th field 'test' puts the subtree in test scope;
              a version ending in '!' is forced (wins over higher requests).
  Rewrites the region between the BEGIN/END GENERATED markers in pom.xml.
POMs are fetched with Maven itself (dependency:resolve on a scratch POM), so
only ~/.m2 and the configured repositories are used.
"""
import json, os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
TRAVERSE = re.compile(r"^(com\.android\.billingclient$|io\.getstream$|com\.tbuonomo$|com\.liulishuo\.okdownload$|io\.coil-kt$|androidx\.|com\.google\.android\.|com\.google\.firebase$|io\.insert-koin$|org\.jetbrains\.androidx\.|com\.google\.accompanist|co\.touchlab$|com\.jakewharton\.threetenabp$|com\.chibatching\.kotpref$|com\.h6ah4i\.android\.widget\.advrecyclerview$|me\.zhanghai\.android\.fastscroll$)")
# Groups whose versions the hand-written part of the POM controls (BOMs/properties): never written here.
HAND = re.compile(r"^org\.jetbrains\.kotlinx?$")
SKIP = {  # never put these on the list (Gradle-only / metadata-only / provided by android-all)
    "org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-test-common",
    "org.jetbrains.kotlin:kotlin-test-annotations-common",
}

def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch(gavs, ext="pom"):
    """Download POMs (or Gradle .module files) of g:a:v in one Maven run."""
    path = pom_path if ext == "pom" else (lambda g, a, v: pom_path(g, a, v)[:-3] + "module")
    gavs = [x for x in gavs if not os.path.exists(path(*x))]
    if not gavs:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{ext}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                f'<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>'
                f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                    "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # alpha < beta < rc < release
            rank = {"alpha": -3, "beta": -2, "rc": -1}.get(re.sub(r"\d+", "", p.lower()), -4)
            num = int(re.sub(r"\D", "", p) or 0)
            out.append((rank, num, p))
    while len(out) < 6:
        out.append((1, 0, ""))  # release sorts above qualifiers
    return out

def clean_version(v):
    v = (v or "").strip()
    m = re.fullmatch(r"\[([^,\]]+)\]", v)
    if m:
        return m.group(1)
    m = re.fullmatch(r"[\[(]([^,]*),.*", v)
    if m and m.group(1):
        return m.group(1)
    return v

def redirect(g, a, v):
    """Kotlin-multiplatform root modules (koin-core, org.jetbrains.androidx.*) ship an empty jar and
    name their JVM/Android artifact only in Gradle module metadata: follow 'available-at'."""
    p = pom_path(g, a, v)
    if not os.path.exists(p) or "published-with-gradle-metadata" not in open(p, encoding="utf-8").read():
        return None
    if (ET.parse(p).getroot().findtext(NS + "packaging") or "jar") == "aar":
        return None
    fetch([(g, a, v)], "module")
    mp = p[:-3] + "module"
    if not os.path.exists(mp):
        return None
    variants = json.load(open(mp, encoding="utf-8")).get("variants", [])
    for want in ("androidJvm", "jvm"):
        for var in variants:
            at = var.get("attributes", {})
            if at.get("org.jetbrains.kotlin.platform.type") != want or at.get("org.gradle.usage") != "java-runtime" \
                    or at.get("org.gradle.category", "library") != "library" or "Sources" in var.get("name", "") \
                    or "debug" in var.get("name", "").lower():
                continue
            if "available-at" in var:
                t = var["available-at"]
                return [(t["group"], t["module"], t["version"])]
            if not var.get("files"):  # an Android alias: only dependencies (e.g. JetBrains' androidx forks)
                return [(d["group"], d["module"], (d.get("version") or {}).get("requires")
                         or (d.get("version") or {}).get("strictly")) for d in var.get("dependencies", [])]
            return None
    return None

def parse(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    txt = lambda e, t: (e.findtext(NS + t) or "").strip()
    packaging = txt(root, "packaging") or "jar"
    props = {"project.version": v, "pom.version": v, "project.groupId": g}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    deps, cons = [], []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        scope = txt(d, "scope") or "compile"
        if scope in ("test", "provided", "system") or txt(d, "optional") == "true":
            continue
        excl = {(txt(e, "groupId"), txt(e, "artifactId")) for e in d.findall(f"{NS}exclusions/{NS}exclusion")}
        deps.append((sub(txt(d, "groupId")), sub(txt(d, "artifactId")), clean_version(sub(txt(d, "version"))), excl))
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        cons.append((sub(txt(d, "groupId")), sub(txt(d, "artifactId")), clean_version(sub(txt(d, "version")))))
    return packaging, deps, cons

def resolve(roots, forced):
    selected = {}                      # "g:a" -> version
    for g, a, v, _ in roots:
        selected[f"{g}:{a}"] = v
    for _ in range(30):
        requested, scope_of, info = {}, {}, {}
        def want(ga, v):
            if ga in forced:
                v = forced[ga]
            if v and (ga not in requested or vkey(v) > vkey(requested[ga])):
                requested[ga] = v
        stack = [(g, a, v, frozenset(), "test" if t == "test" else "compile") for g, a, v, t in roots]
        for g, a, v, *_ in roots:
            want(f"{g}:{a}", v)
        seen = set()
        frontier = True
        while frontier:
            # fetch POMs of everything we are about to look at, in one batch
            fetch([(g, a, selected.get(f"{g}:{a}", v)) for g, a, v, _, _ in stack if TRAVERSE.match(g)])
            nxt = []
            for g, a, v, excl, scope in stack:
                ga = f"{g}:{a}"
                v = selected.get(ga, v)
                if scope == "compile":
                    scope_of[ga] = "compile"
                else:
                    scope_of.setdefault(ga, "test")
                if (ga, scope) in seen:
                    continue
                seen.add((ga, scope))
                if not TRAVERSE.match(g):
                    info.setdefault(ga, "jar")
                    continue
                red = redirect(g, a, v)
                if red is not None:
                    info[ga] = "pom"  # the root itself is not written; its JVM/Android artifact is
                    for rg, ra, rv in red:
                        want(f"{rg}:{ra}", rv)
                        nxt.append((rg, ra, rv, excl, scope))
                    continue
                r = parse(g, a, v)
                if r is None:
                    print(f"WARNING: no POM for {g}:{a}:{v} (not served?)", file=sys.stderr)
                    info[ga] = "missing"
                    continue
                packaging, deps, cons = r
                info[ga] = packaging
                for cg, ca, cv in cons:  # Gradle constraints published as dependencyManagement
                    if f"{cg}:{ca}" in selected or f"{cg}:{ca}" in requested:
                        want(f"{cg}:{ca}", cv)
                for dg, da, dv, dex in deps:
                    if da.endswith("-desktop") and TRAVERSE.match(dg):  # desktop-JVM fork named by a -jvm POM:
                        da = da[:-len("-desktop")]                     # on Android take the root (-> androidx)
                    dga = f"{dg}:{da}"
                    if dga in SKIP or (dg, da) in excl or (dg, "*") in excl:
                        continue
                    want(dga, dv)
                    nxt.append((dg, da, dv, excl | frozenset(dex), scope))
            stack = nxt
            frontier = bool(nxt)
        new = {ga: v for ga, v in requested.items()}
        for ga, v in selected.items():  # roots keep at least their own version
            if vkey(v) > vkey(new.get(ga, "0")):
                new[ga] = v
        if new == selected:
            return selected, info, scope_of
        selected = new
    raise SystemExit("did not converge")

def main():
    roots, forced = [], {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            p = line.split(":")
            if p[2].endswith("!"):   # g:a:v! = force this version (mirror lacks the newer one)
                p[2] = p[2][:-1]
                forced[f"{p[0]}:{p[1]}"] = p[2]
            roots.append((p[0], p[1], p[2], p[3] if len(p) > 3 else ""))
    selected, info, scope_of = resolve(roots, forced)
    lines = []
    for ga in sorted(selected, key=lambda s: (scope_of.get(s) == "test", s)):
        g, a = ga.split(":")
        kind = info.get(ga, "jar")
        if kind == "missing":
            lines.append(f"    <!-- MISSING (not served): {ga}:{selected[ga]} -->")
            continue
        if kind == "pom":
            continue
        t = "<type>aar</type>" if kind == "aar" else ""
        sc = "<scope>test</scope>" if scope_of.get(ga) == "test" else ""
        ex = ("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
              if TRAVERSE.match(g) else "")
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                     f"<version>{selected[ga]}</version>{t}{sc}{ex}</dependency>")
    pom = open(sys.argv[2]).read()
    outside = re.sub(r"<!-- BEGIN GENERATED.*?<!-- END GENERATED -->", "", pom, flags=re.S)
    hand = set(re.findall(r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>", outside))
    def keep(l):
        m = re.search(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>", l)
        return not m or ((m.group(1), m.group(2)) not in hand and not HAND.match(m.group(1)))
    dropped = [l for l in lines if not keep(l)]
    lines = [l for l in lines if keep(l)]
    for l in dropped:
        m = re.search(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)", l)
        print(f"hand-managed (not written): {m.group(1)}:{m.group(2)} (graph asks for {m.group(3)})", file=sys.stderr)
    block = "\n".join(lines)
    pom, n = re.subn(r"(<!-- BEGIN GENERATED[^>]*-->).*?(\n\s*<!-- END GENERATED)",
                     lambda m: m.group(1) + "\n" + block + m.group(2), pom, flags=re.S)
    if n != 1:
        raise SystemExit("markers <!-- BEGIN GENERATED ... --> / <!-- END GENERATED --> not found")
    open(sys.argv[2], "w").write(pom)
    print(f"{len(lines)} dependencies written", file=sys.stderr)

if __name__ == "__main__":
    main()
