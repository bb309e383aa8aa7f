#!/usr/bin/env python3
"""Links every file of SRC into OUT except those under a path named in LIST (left-out.txt: one path
relative to SRC a line, file or folder; '#' starts a comment).
Usage: sources.py SRC LIST OUT"""
import os, shutil, sys

src, listing, out = (os.path.abspath(a) for a in sys.argv[1:4])


def read(path):
    entries = set()
    for line in open(path):
        line = line.split("#")[0].strip()
        if line:
            entries.add(line.rstrip("/"))
    return entries


def link(out, left):
    shutil.rmtree(out, ignore_errors=True)
    kept = 0
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            parts = rel.split(os.sep)
            if any("/".join(parts[:i]) in left for i in range(1, len(parts) + 1)):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(src, rel), dest)
            kept += 1
    return kept


left = read(listing)
print(f"sources: {link(out, left)} files built, {len(left)} entries left out")

