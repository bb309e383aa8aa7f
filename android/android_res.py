#!/usr/bin/env python3
"""Makes the app's resources with Debian's aapt (v1) and writes the R classes.

Usage: android_res.py MAIN AAR_DIR [AAR_DIR...] OUT GEN
  MAIN     src/main (AndroidManifest.xml and res/)
  AAR_DIR  folders of flattened AARs (deps/*/target/aar/<name>/{res,AndroidManifest.xml,R.txt})
  OUT      writes AndroidManifest.xml (merged), resources.ap_, R.txt and the cleaned library res
  GEN      writes pl/swipeto/R.java, com/ixlera/sdk/R.java and each AAR package's R.java

aapt v1 knows the attributes of API 29 only (framework-res.apk), so what the AARs hold beyond it
(android:lStar, <id name=.../>, attrs redeclared with a format, newer manifest attributes) is
rewritten or dropped; each drop is counted in the log.
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
EXTRA_R_PACKAGES = ["com.ixlera.sdk"]  # the in-tree SDK reads its own R, from the app's resources
main, aar_dirs, out, gen = sys.argv[1], sys.argv[2:-2], sys.argv[-2], sys.argv[-1]
dropped = {}


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))


KNOWN = framework_attrs()


def unknown(name):
    return name.startswith("android:") and name[8:] not in KNOWN


def clean_values(text):
    def fix_item(m):
        if unknown(m.group(1)):
            dropped["values item " + m.group(1)] = dropped.get("values item " + m.group(1), 0) + 1
            return ""
        return m.group(0)
    text = re.sub(r'<item\s+name="(android:[A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</item>)', fix_item, text, flags=re.S)
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    def fix_attr(m):
        if unknown(m.group(1)):
            dropped["styleable attr " + m.group(1)] = dropped.get("styleable attr " + m.group(1), 0) + 1
            return ""
        return m.group(0)
    text = re.sub(r'<attr\s+name="(android:[A-Za-z0-9_]+)"\s*/>', fix_attr, text)
    text = re.sub(r'<macro\s+name="[^"]*">.*?</macro>', "", text, flags=re.S)
    return text


def clean_xml(text):
    def fix(m):
        if unknown("android:" + m.group(1)):
            dropped["xml attr android:" + m.group(1)] = dropped.get("xml attr android:" + m.group(1), 0) + 1
            return ""
        return m.group(0)
    return re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', fix, text)


def copy_res(src, dest):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dest, rel, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                text = clean_values(text) if rel.split("-")[0] == "values" else clean_xml(text)
                open(d, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(s, d)


def merge_manifest(app_manifest, libs, package):
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    names = {(e.tag, e.get(f"{{{ANDROID_NS}}}name")) for e in list(root) + list(app)}
    for lib in libs:
        lib_root = ET.fromstring(open(lib, encoding="utf-8").read().replace("${applicationId}", package))
        for e in lib_root:
            if e.tag in ("uses-permission", "permission") and (e.tag, e.get(f"{{{ANDROID_NS}}}name")) not in names:
                root.append(e); names.add((e.tag, e.get(f"{{{ANDROID_NS}}}name")))
        lib_app = lib_root.find("application")
        for e in (lib_app if lib_app is not None else []):
            key = (e.tag, e.get(f"{{{ANDROID_NS}}}name"))
            if e.tag in ("activity", "activity-alias", "provider", "receiver", "service") and key not in names:
                app.append(e); names.add(key)
            elif e.tag in ("provider", "service"):  # tools:node="merge": one provider or service gathers every library's meta-data
                same = next(x for x in app if (x.tag, x.get(f"{{{ANDROID_NS}}}name")) == key)
                known = {m.get(f"{{{ANDROID_NS}}}name") for m in same}
                same.extend(m for m in e if m.get(f"{{{ANDROID_NS}}}name") not in known)
    for e in root.iter():
        for a in list(e.attrib):
            if a.startswith(f"{{{ANDROID_NS}}}") and a.split("}")[1] not in KNOWN:
                del e.attrib[a]
                dropped["manifest " + a.split("}")[1]] = dropped.get("manifest " + a.split("}")[1], 0) + 1
            elif a.startswith("{http://schemas.android.com/tools}"):
                del e.attrib[a]
    text = ET.tostring(root, encoding="unicode")
    return text


def parse_rtxt(path):
    out = []
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            out.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return out


def write_r(package, entries, final_ids):
    by_type = {}
    for kind, rtype, name, _ in entries:
        value = final_ids.get((rtype, name))
        if value is None:
            continue
        by_type.setdefault(rtype, []).append((kind, name, value[1]))
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append(f"  public static final class {rtype} {{")
        for kind, name, value in by_type[rtype]:
            lines.append(f"    public static final {kind} {name} = {value};")
        lines.append("  }")
    lines.append("}")
    d = os.path.join(gen, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def main_():
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    libs = []
    for aar_dir in aar_dirs:
        for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
            libs.append(os.path.join(aar_dir, name))
    manifest_src = os.path.join(main, "AndroidManifest.xml")
    package = ET.parse(manifest_src).getroot().get("package")
    lib_manifests = [os.path.join(l, "AndroidManifest.xml") for l in libs if os.path.exists(os.path.join(l, "AndroidManifest.xml"))]
    merged = os.path.join(out, "AndroidManifest.xml")
    open(merged, "w", encoding="utf-8").write(merge_manifest(manifest_src, lib_manifests, package))
    res_args = ["-S", os.path.join(main, "res")]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
            dest = os.path.join(out, "lib", os.path.basename(lib))
            copy_res(os.path.join(lib, "res"), dest)
            res_args += ["-S", dest]
    for what, n in sorted(dropped.items()):
        print(f"android_res: dropped (newer than API 29) {what} x{n}")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", merged, "-I", FRAMEWORK, "-J", gen,
           "-F", os.path.join(out, "resources.ap_"), "--min-sdk-version", "23",
           "--output-text-symbols", out] + res_args
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    final = {}
    for kind, rtype, name, value in parse_rtxt(os.path.join(out, "R.txt")):
        final[(rtype, name)] = (kind, value)
    app_r = open(os.path.join(gen, *package.split("."), "R.java")).read()
    for extra in EXTRA_R_PACKAGES:
        d = os.path.join(gen, *extra.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write(app_r.replace(f"package {package};", f"package {extra};", 1))
    written = {package, *EXTRA_R_PACKAGES}
    for lib in libs:
        rtxt, man = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(man)) or os.path.getsize(rtxt) == 0:
            continue
        lib_package = ET.parse(man).getroot().get("package")
        if not lib_package or lib_package in written:
            continue
        written.add(lib_package)
        write_r(lib_package, parse_rtxt(rtxt), final)
    print(f"android_res: {len(final)} resources, R for {len(written)} packages")


main_()
