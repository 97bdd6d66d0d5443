#!/usr/bin/env python3
"""AAR + Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Inputs (relative to the project base dir):
  target/aar/main/*.aar   AARs of compile/runtime scope (copied there by maven-dependency-plugin)
  target/aar/test/*.aar   AARs of test scope only (e.g. androidx.test:monitor from Robolectric)
  src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
Outputs:
  target/classes/**                   classes of every main AAR (classes.jar + libs/*.jar), unpacked once
                                      into target/android/classes and linked anew on every run, so that
                                      no class of an earlier build outlives its source
  target/test-classes/**              classes of test-only AARs (the same way)
  target/android/aars/<aar>/...       extracted AARs and their aapt1-compatible res copy
  target/android/resources.ap_        resource APK made by Debian's aapt (v1)
  target/android/R.txt                symbols of the merged resource table
  target/generated-sources/r/**/R.java  R for the app package, one per AAR package, and one with the
                                      app's own resources for every other package that the listed
                                      sources (target/sources) name an R in
  target/test-classes/com/android/tools/test_config.properties   for Robolectric
Does nothing when all outputs are newer than all inputs.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
FRAMEWORK_API = int(os.environ.get("ANDROID_FRAMEWORK_API", "29"))   # Debian bookworm: Android 10
APP_PACKAGE = sys.argv[1] if len(sys.argv) > 1 else "com.example.mobility"

base = os.getcwd()
T = os.path.join(base, "target")
AND = os.path.join(T, "android")
MANIFEST = os.path.join(base, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(base, "src/main/res")
ASSETS = os.path.join(base, "src/main/assets")
GEN = os.path.join(T, "generated-sources/r")
GEN_APP = os.path.join(T, "generated-sources/r-app")
STAMP = os.path.join(AND, "stamp")
SOURCES = os.path.join(T, "sources")
R_PACKAGES = os.path.join(AND, "r-packages.txt")
R_TYPES = "anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|layout|menu|mipmap|plurals|raw|string|style|styleable|transition|xml"
CONFIG_PATH = "com/android/tools/test_config.properties"
TEST_CONFIG = os.path.join(AND, "test-classes", CONFIG_PATH)


def files_under(*roots):
    for r in roots:
        if os.path.isfile(r):
            yield r
        for dp, _, fs in os.walk(r):
            for f in fs:
                yield os.path.join(dp, f)


def aars(kind):
    d = os.path.join(T, "aar", kind)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith(".aar")) if os.path.isdir(d) else []


def up_to_date():
    if not (os.path.exists(STAMP) and os.path.exists(TEST_CONFIG)):
        return False
    s = os.path.getmtime(STAMP)
    inputs = files_under(MANIFEST, APP_RES, ASSETS, os.path.join(T, "aar"), os.path.abspath(__file__),
                         os.path.join(base, "pom.xml"))
    return all(os.path.getmtime(f) <= s for f in inputs)


def unpack_classes(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for n in z.namelist():
            if n.endswith("/") or n.upper() in ("META-INF/MANIFEST.MF",) or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n, re.I):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(n))


def extract_aar(aar, classes_dest):
    name = os.path.basename(aar)[:-4]
    d = os.path.join(AND, "aars", name)
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.endswith("/"):
                continue
            if n in ("AndroidManifest.xml", "R.txt") or n.startswith("res/"):
                z.extract(n, d)
            elif n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                import io
                unpack_classes(io.BytesIO(z.read(n)), classes_dest)
    pkg = None
    mf = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(mf):
        m = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read())
        pkg = m and m.group(1)
    return name, d, pkg


# ---------------------------------------------------------------- aapt1 compatibility filter
def framework_attrs():
    cache = os.path.join(AND, "framework-attrs.txt")
    if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime(FRAMEWORK):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def make_aapt1_res(src, dst, fw_attrs, missing_attrs):
    """Copy src res/ to dst rewriting what Debian's aapt (v1, Android 10) rejects."""
    macros, texts = {}, {}
    for d in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > FRAMEWORK_API:
            continue              # e.g. values-v31 / color-v31 / values-v34: need newer framework resources
        for f in os.listdir(os.path.join(src, d)):
            p = os.path.join(src, d, f)
            if not f.endswith(".xml"):
                texts[(d, f)] = None
                continue
            t = open(p, encoding="utf-8").read()
            if d.startswith("values"):
                for mm in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                    macros[mm.group(1)] = mm.group(2).strip()
                t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", t, flags=re.S)      # aapt2-only <macro>
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)  # <id> tag
                t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)

                def styleable(ms):
                    seen = set()

                    def one(a):
                        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                        if name in seen:
                            return ""                       # duplicate attr in one styleable
                        seen.add(name)
                        if name.startswith("android:"):
                            short = name[8:]
                            if short not in fw_attrs:       # e.g. android:lStar (API 31)
                                missing_attrs.add(short)    # -> app attr "android_lStar": same R field name
                                return '<attr name="android_%s"/>' % short
                            return '<attr name="%s"/>' % name   # format= on framework attr = redefinition
                        return a.group(0)
                    return re.sub(r"<attr\b[^>]*/>", one, ms.group(0))
                t = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, t, flags=re.S)
                # style items setting framework attrs this framework does not have
                t = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                           lambda mi: mi.group(0) if mi.group(1) in fw_attrs else "", t)
            else:
                t = t.replace('"@id/', '"@+id/')                   # forward @id references
            texts[(d, f)] = t
    shutil.rmtree(dst, ignore_errors=True)
    for (d, f), t in texts.items():
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        if t is None:
            shutil.copy2(os.path.join(src, d, f), os.path.join(dst, d, f))
            continue
        for _ in range(3):
            t = re.sub(r"@macro/([\w.]+)", lambda mm: macros[mm.group(1)], t)
        open(os.path.join(dst, d, f), "w", encoding="utf-8").write(t)


# ---------------------------------------------------------------- R.java per library (AGP style)
def parse_rtxt(path):
    syms = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def write_r(pkg, keys, app_syms, dest_root):
    own = pkg.replace(".", "_") + "__"    # src/main/res's `core_base__g` is core.base's R.string.g
    keys = set(keys) | {(typ, name[len(own):]) for (typ, name) in app_syms if name.startswith(own)}
    by_type = {}
    for (typ, name) in keys:
        if (typ, own + name) in app_syms or (typ, name) in app_syms:
            by_type.setdefault(typ, []).append((name,) + app_syms.get((typ, own + name), app_syms.get((typ, name))))
    d = os.path.join(dest_root, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    out = ["/* generated by scripts/android-res.py from R.txt */", "package %s;" % pkg, "", "public final class R {"]
    for typ in sorted(by_type):
        out.append("  public static final class %s {" % typ)
        for name, jtype, value in sorted(by_type[typ]):
            out.append("    public static final %s %s = %s;" % (jtype, name, value.replace("{", "{ ").replace("}", " }")
                       if jtype == "int[]" else value))
        out.append("  }")
    out.append("}")
    open(os.path.join(d, "R.java"), "w").write("\n".join(out) + "\n")


def named_r_packages():
    """Packages whose R the listed sources name: `a.b.R` anywhere, or a bare `R.<type>` without an R import."""
    pkgs = set()
    for dp, _, fs in os.walk(SOURCES):
        for f in fs:
            t = open(os.path.join(dp, f), encoding="utf-8", errors="replace").read()
            pkgs.update(re.findall(r"(?<![\w.])((?:[a-z_]\w*\.)*[a-z_]\w*)\.R(?![\w$])", t))
            m = re.search(r"^\s*package\s+([\w.]+)", t, re.M)
            if m and re.search(r"(?<![\w.])R\.(?:%s)\b" % R_TYPES, t) and not re.search(r"^\s*import\s+[\w.]+\.R\s*;?\s*$", t, re.M):
                pkgs.add(m.group(1))
    return pkgs - {"android", APP_PACKAGE}


def app_declared(name):
    """Whether src/main/res itself declares a resource of this name (it may override a library one)."""
    if not hasattr(app_declared, "text"):
        app_declared.text = "\n".join(p.replace(os.sep, "/") + "\n" + (open(p, encoding="utf-8", errors="replace").read()
                                      if p.endswith(".xml") else "") for p in files_under(APP_RES))
    return re.search(r'(name="|/|@\+id/)%s(["./]|$)' % re.escape(name), app_declared.text, re.M) is not None


def write_app_r_copies(lib_pkgs):
    app_syms = parse_rtxt(os.path.join(AND, "R.txt"))
    lib_keys = set()
    for d in os.listdir(os.path.join(AND, "aars")):
        rtxt = os.path.join(AND, "aars", d, "R.txt")
        if os.path.exists(rtxt):
            lib_keys |= set(parse_rtxt(rtxt))
    own = [k for k in app_syms if k not in lib_keys or app_declared(k[1].split("_")[0] if k[0] == "styleable" else k[1])]
    pkgs = sorted(named_r_packages() - lib_pkgs)
    for pkg in pkgs:
        write_r(pkg, own, app_syms, GEN_APP)
    print("[android-res] R with the app's %d resources for %d packages" % (len(own), len(pkgs)))


def main():
    if not up_to_date():
        build()
    for d in ("classes", "test-classes"):      # fresh output dirs holding only the library classes
        shutil.rmtree(os.path.join(T, d), ignore_errors=True)
        subprocess.run(["cp", "-al", os.path.join(AND, d), os.path.join(T, d)], check=True)
    lib_pkgs = set(open(os.path.join(AND, "lib-packages.txt")).read().split())
    shutil.rmtree(GEN_APP, ignore_errors=True)
    os.makedirs(GEN_APP)
    write_app_r_copies(lib_pkgs)


def build():
    os.makedirs(AND, exist_ok=True)
    classes, test_classes = os.path.join(AND, "classes"), os.path.join(AND, "test-classes")
    for d in (classes, test_classes):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    fw_attrs = framework_attrs()

    libs, missing = [], set()
    for aar in aars("main"):
        name, d, pkg = extract_aar(aar, classes)
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            make_aapt1_res(os.path.join(d, "res"), os.path.join(d, "res-aapt1"), fw_attrs, missing)
        libs.append((name, d, pkg))
    for aar in aars("test"):
        extract_aar(aar, test_classes)

    compat = os.path.join(AND, "compat-res")
    shutil.rmtree(compat, ignore_errors=True)
    os.makedirs(os.path.join(compat, "values"))
    with open(os.path.join(compat, "values", "aapt1_missing_framework_attrs.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for a in sorted(missing):
            f.write('    <attr name="android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % a)
        f.write("</resources>\n")

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-F", os.path.join(AND, "resources.ap_"),
           "-J", GEN, "--output-text-symbols", AND, "-S", APP_RES, "-S", compat]
    for name, d, pkg in libs:
        if os.path.isdir(os.path.join(d, "res-aapt1")):
            cmd += ["-S", os.path.join(d, "res-aapt1")]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    print("[android-res] " + " ".join(cmd[:14]) + " ... (%d -S dirs)" % cmd.count("-S"))
    subprocess.run(cmd, check=True)

    flat = os.path.join(GEN, "R.java")   # Debian's aapt writes R.java at the -J root, not in package dirs;
    if os.path.exists(flat):               # move it so javac's stale-source check finds R.class
        os.makedirs(os.path.join(GEN, *APP_PACKAGE.split(".")), exist_ok=True)
        os.replace(flat, os.path.join(GEN, *APP_PACKAGE.split("."), "R.java"))
    app_syms = parse_rtxt(os.path.join(AND, "R.txt"))
    done = {APP_PACKAGE}
    for name, d, pkg in libs:
        rtxt = os.path.join(d, "R.txt")
        if pkg and pkg not in done and os.path.exists(rtxt):
            done.add(pkg)
            write_r(pkg, parse_rtxt(rtxt).keys(), app_syms, GEN)

    os.makedirs(os.path.dirname(TEST_CONFIG), exist_ok=True)
    with open(TEST_CONFIG, "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(AND, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % ASSETS)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
    open(os.path.join(AND, "lib-packages.txt"), "w").write("\n".join(sorted(done)) + "\n")
    open(STAMP, "w").write("ok\n")
    print("[android-res] %d AARs, %d R classes, missing framework attrs mapped: %s"
          % (len(libs), len(done), ", ".join(sorted(missing)) or "none"))


if __name__ == "__main__":
    main()
