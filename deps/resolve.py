#!/usr/bin/env python3
"""Writes the locked dependency closure into deps/main/pom.xml and deps/test/pom.xml.

Run by hand when deps/roots-*.txt change (not part of the normal build). It resolves the way
Gradle does: Gradle module metadata (.module) first, then the POM; highest requested version wins;
dependency constraints raise versions of modules already in the graph. Every artifact of the
closure is then written as a direct dependency with its type and an *:* exclusion, so that Maven
needs no resolving of its own (AndroidX POMs pin exact sibling versions and omit <type>aar</type>).
Usage: python3 deps/resolve.py
"""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
HERE = os.path.dirname(os.path.abspath(__file__))
CACHE = os.path.join(os.path.expanduser("~"), ".cache", "deps-resolve")
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib-common"}
_memo = {}


def fetch(path):
    f = os.path.join(CACHE, path)
    if os.path.exists(f):
        data = open(f, "rb").read()
        return None if data == b"404" else data
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        data = b"404"
    os.makedirs(os.path.dirname(f), exist_ok=True)
    open(f, "wb").write(data)
    return None if data == b"404" else data


def vkey(v):
    out = []
    for t in re.split(r"[.\-_+]", v):
        if t.isdigit():
            out.append((2, int(t), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", t)
            q = (m.group(1).lower() if m else t.lower())
            rank = {"dev": -4, "alpha": -3, "a": -3, "beta": -2, "b": -2, "rc": -1, "cr": -1}.get(q, 0)
            out.append((1, rank, int(m.group(2)) if m and m.group(2) else 0))
    return out


def vmax(a, b):
    if a is None:
        return b
    ka, kb = vkey(a), vkey(b)
    n = max(len(ka), len(kb))
    pad = (2, 0, "")
    ka += [pad] * (n - len(ka)); kb += [pad] * (n - len(kb))
    return b if kb > ka else a


def clean_version(v):
    v = (v or "").strip()
    if v.startswith("[") or v.startswith("("):
        v = v.strip("[]()").split(",")[0].strip()
    return v


def gpath(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def variant_score(var):
    at = var.get("attributes", {})
    if at.get("org.gradle.category", "library") != "library":
        return -1
    if at.get("org.gradle.usage") not in ("java-runtime", "kotlin-runtime", None):
        return -1
    if at.get("org.gradle.docstype"):
        return -1
    plat = at.get("org.jetbrains.kotlin.platform.type")
    score = {"androidJvm": 30, "jvm": 20, None: 10}.get(plat, -1)
    if score < 0:
        return -1
    if at.get("org.gradle.usage") == "java-runtime":
        score += 2
    env = at.get("org.gradle.jvm.environment")
    if env == "android":
        score += 1
    if "release" in var.get("name", "").lower():
        score += 1
    if "debug" in var.get("name", "").lower():
        score -= 5
    return score


def pom_info(g, a, v, depth=0):
    data = fetch(gpath(g, a, v, "pom"))
    if data is None:
        raise SystemExit(f"no POM for {g}:{a}:{v}")
    data = re.sub(rb'xmlns="[^"]+"', b"", data, count=1)
    root = ET.fromstring(data)
    props, mgmt = {}, {}
    par = root.find("parent")
    if par is not None and depth < 10:
        pg, pa, pv = (par.findtext(x) for x in ("groupId", "artifactId", "version"))
        pprops, pmgmt, _, _ = pom_info(pg, pa, pv, depth + 1)
        props.update(pprops); mgmt.update(pmgmt)
    gid = root.findtext("groupId") or (par.findtext("groupId") if par is not None else g)
    ver = root.findtext("version") or (par.findtext("version") if par is not None else v)
    props.update({"project.groupId": gid, "project.version": ver, "pom.version": ver, "version": ver,
                  "project.parent.version": par.findtext("version") if par is not None else ver})
    for p in (root.find("properties") or []):
        props[p.tag] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
            if s2 == s:
                break
            s = s2
        return s
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = sub(d.findtext("groupId")), sub(d.findtext("artifactId")), sub(d.findtext("version"))
        if d.findtext("scope") == "import" and depth < 10:
            _, imgmt, _, _ = pom_info(dg, da, clean_version(dv), depth + 1)
            for k, val in imgmt.items():
                mgmt.setdefault(k, val)
        else:
            mgmt[f"{dg}:{da}"] = dv
            mgmt[f"{dg}:{da}:scope"] = (d.findtext("scope") or "").strip()
    deps = []
    for d in root.findall("dependencies/dependency"):
        if (d.findtext("optional") or "").strip() == "true":
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        if ((d.findtext("scope") or "").strip() or mgmt.get(f"{dg}:{da}:scope") or "compile") not in ("compile", "runtime"):
            continue
        dv = sub(d.findtext("version")) or mgmt.get(f"{dg}:{da}")
        if dv:
            deps.append((dg, da, clean_version(sub(dv))))
    packaging = sub(root.findtext("packaging") or "jar")
    return props, mgmt, deps, packaging


def served(g, a, v):
    """The version itself, or (the registry serving only some versions) the nearest served one above it."""
    if fetch(gpath(g, a, v, "pom")) is not None:
        return v
    meta = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml") or b""
    vs = [x.decode() for x in re.findall(rb"<version>([^<]+)</version>", meta)]
    vs = [x for x in vs if fetch(gpath(g, a, x, "pom")) is not None]
    up = [x for x in vs if vmax(v, x) == x and x != v and vkey(x)[0] == vkey(v)[0]]
    best = None
    for x in (up or vs):
        best = x if best is None or (vmax(best, x) == best if up else vmax(best, x) == x) else best
    if best is None:
        raise SystemExit(f"{g}:{a}: no version served")
    print(f"note: {g}:{a}:{v} is not served; {best} stands in", file=sys.stderr)
    return best


def info(g, a, v):
    """(redirect ga:v or None, deps, constraints, ext) for one module version."""
    key = (g, a, v)
    if key in _memo:
        return _memo[key]
    sv = served(g, a, v)
    if sv != v:
        _memo[key] = ((g, a, sv), [], [], None)
        return _memo[key]
    mod = fetch(gpath(g, a, v, "module"))
    res = None
    if mod is not None:
        m = json.loads(mod)
        vars_ = [x for x in m.get("variants", []) if variant_score(x) >= 0]
        if vars_:
            best = max(vars_, key=variant_score)
            if "available-at" in best:
                at = best["available-at"]
                res = ((at["group"], at["module"], at["version"]), [], [], None)
            else:
                deps = []
                for d in best.get("dependencies", []):
                    if d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform"):
                        continue
                    ver = d.get("version", {})
                    dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                    if dv:
                        deps.append((d["group"], d["module"], clean_version(dv)))
                cons = []
                for d in best.get("dependencyConstraints", []):
                    ver = d.get("version", {})
                    dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                    if dv:
                        cons.append((d["group"], d["module"], clean_version(dv)))
                files = best.get("files", [])
                ext = files[0]["url"].rsplit(".", 1)[-1] if files else None
                res = (None, deps, cons, ext)
    if res is None:
        _, _, deps, packaging = pom_info(g, a, v)
        ext = {"aar": "aar", "pom": None}.get(packaging, "jar")
        if ext == "jar" and fetch(gpath(g, a, v, "jar")) is None and fetch(gpath(g, a, v, "aar")) is not None:
            ext = "aar"
        res = (None, deps, [], ext)
    _memo[key] = res
    return res


def resolve(roots):
    selected = {}
    for g, a, v in roots:
        selected[f"{g}:{a}"] = vmax(selected.get(f"{g}:{a}"), v)
    for _ in range(50):
        requested = {k: v for k, v in selected.items() if k in {f"{g}:{a}" for g, a, _ in roots}}
        for g, a, v in roots:
            requested[f"{g}:{a}"] = vmax(requested.get(f"{g}:{a}"), v)
        constraints, seen, order, stack = {}, set(), [], [f"{g}:{a}" for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in seen or ga in SKIP:
                continue
            seen.add(ga)
            g, a = ga.split(":")
            v = selected.get(ga) or requested[ga]
            redirect, deps, cons, ext = info(g, a, v)
            if redirect:
                deps = [redirect]
            else:
                order.append((g, a, v, ext))
            for dg, da, dv in deps:
                k = f"{dg}:{da}"
                requested[k] = vmax(requested.get(k), served(dg, da, dv))
                stack.append(k)
            for dg, da, dv in cons:
                constraints[f"{dg}:{da}"] = vmax(constraints.get(f"{dg}:{da}"), dv)
        new = {}
        for k in seen:
            v = requested.get(k)
            if k in constraints and v is not None:
                v = vmax(v, constraints[k])
            new[k] = vmax(selected.get(k), v)
        if new == {k: v for k, v in selected.items() if k in new} and set(new) == set(selected):
            return sorted(o for o in order if o[3])
        if os.environ.get("DEBUG"):
            print({k: (selected.get(k), new.get(k)) for k in set(new) | set(selected) if selected.get(k) != new.get(k)}, file=sys.stderr)
        selected = new
    raise SystemExit("no fixed point")


def read_roots(name):
    out = []
    for line in open(os.path.join(HERE, name)):
        line = line.split("#")[0].strip()
        if line:
            g, a, v = line.split(":")
            out.append((g, a, v))
    return out


def write_pom(path, artifact, artifacts):
    deps = "\n".join(
        f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        + (f"<type>{ext}</type>" if ext != "jar" else "")
        + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v, ext in artifacts)
    text = open(path).read()
    text = re.sub(r"(<!-- locked:begin -->).*?(\s*<!-- locked:end -->)", lambda m: m.group(1) + "\n" + deps + m.group(2), text, flags=re.S)
    open(path, "w").write(text)
    print(f"{path}: {len(artifacts)} artifacts")


if __name__ == "__main__":
    main = resolve(read_roots("roots-main.txt"))
    write_pom(os.path.join(HERE, "main", "pom.xml"), "main", main)
    have = {f"{g}:{a}" for g, a, _, _ in main}
    test = resolve(read_roots("roots-main.txt") + read_roots("roots-test.txt"))
    write_pom(os.path.join(HERE, "test", "pom.xml"), "test", [t for t in test if f"{t[0]}:{t[1]}" not in have])
