#!/usr/bin/env python3
"""Flattens the AARs copied to TARGET/aars: classes.jar and libs/*.jar into TARGET/classes (the
module's jar, so Maven can put them on a classpath), res/, AndroidManifest.xml and R.txt into
TARGET/aar/<file name> for the app's aapt step. Usage: flatten.py TARGET"""
import os, shutil, sys, zipfile

target = sys.argv[1]
aars, classes, out = (os.path.join(target, d) for d in ("aars", "classes", "aar"))
shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    dest = os.path.join(out, name[:-4])
    with zipfile.ZipFile(os.path.join(aars, name)) as z:
        for entry in z.namelist():
            if entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                z.extract(entry, dest)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with z.open(entry) as jar, zipfile.ZipFile(jar) as inner:
                    for member in inner.infolist():
                        if member.is_dir() or member.filename.upper().startswith("META-INF/") and not member.filename.startswith("META-INF/services/"):
                            if not member.filename.endswith(".kotlin_module"):
                                continue
                        inner.extract(member, classes)
print(f"flattened {len(os.listdir(out)) if os.path.isdir(out) else 0} AARs")
