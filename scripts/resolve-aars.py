#!/usr/bin/env python3
"""Flatten the graph of the Android (AAR) libraries into Maven <dependency> entries.

Maintenance tool, run by hand when a library or version changes; the build does not run it.
Gradle-published poms leave out <type>aar</type>, use strict [x] ranges and point at Kotlin
multiplatform roots (e.g. androidx.compose.ui:ui) that hold no binary; Maven's own resolver
can use none of that. This walks the poms (fetched into ~/.m2 with Maven itself) as Gradle would:
the newest version wins, <dependencyManagement> of androidx poms aligns the version of modules
already in the graph, a pom that depends on <artifactId>-android/-jvm of its own group is a root
and is skipped for that platform artifact, and each artifact's own <packaging> says aar or jar.
AARs and androidx jars are pinned with exclusions *:*; the deps of other jars are left to Maven,
but for those that are AARs, which are pinned here instead.

Usage: scripts/resolve-aars.py [--pom pom.xml] g:a:v [g:a:v ...]
  without --pom the block is printed; with --pom it replaces the BEGIN/END generated block in place.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = {"m": "http://maven.apache.org/POM/4.0.0"}
SCOPES = {None, "compile", "runtime"}
SKIP = {("org.jetbrains.kotlin", "kotlin-stdlib-common")}


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch_poms(coords):
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    for g, a, v in missing:
        subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false", f"-Dartifact={g}:{a}:{v}:pom"],
                       stdout=sys.stderr)


def vkey(v):
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in re.split(r"[.\-]", v)]


def clean_version(v):
    v = v.strip()
    m = re.fullmatch(r"\[([^,\]]+)\]", v)
    if m:
        return m.group(1)
    m = re.fullmatch(r"[\[(]([^,]*),.*", v)
    return m.group(1) if m and m.group(1) else v


def read_pom(g, a, v):
    if not os.path.exists(pom_path(g, a, v)):
        print(f"missing pom {g}:{a}:{v}", file=sys.stderr)
        return "jar", [], []
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = (root.findtext("m:packaging", "jar", NS) or "jar").strip()

    def deps_of(path):
        out = []
        for d in root.findall(path, NS):
            if d.findtext("m:scope", None, NS) not in SCOPES or d.findtext("m:optional", "false", NS) == "true":
                continue
            dv = d.findtext("m:version", None, NS)
            if dv and "${" not in dv:
                out.append((d.findtext("m:groupId", None, NS), d.findtext("m:artifactId", None, NS), clean_version(dv)))
        return out
    return packaging, deps_of("m:dependencies/m:dependency"), deps_of("m:dependencyManagement/m:dependencies/m:dependency")


def followed(g, pk):
    return pk == "aar" or g.startswith("androidx.")


def main(roots):
    chosen, info, constraints, aar_deps = {}, {}, {}, {}
    for r in roots:
        g, a, v = r.split(":")
        chosen[(g, a)] = v
    while True:
        todo = [(g, a, v) for (g, a), v in chosen.items() if (g, a, v) not in info]
        if not todo:
            break
        fetch_poms(todo)
        for gav in todo:
            info[gav] = read_pom(*gav)
            pk, deps, cons = info[gav]
            if not followed(gav[0], pk):
                fetch_poms(deps)    # a plain jar's AAR deps are taken over (Maven would ask for a .jar)
                deps = [d for d in deps if read_pom(*d)[0] == "aar"]
                aar_deps[gav[:2]] = {d[:2] for d in deps}
            for dg, da, dv in deps:
                if (dg, da) in SKIP:
                    continue
                cur = chosen.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    chosen[(dg, da)] = dv
            if gav[0].startswith("androidx."):
                for cg, ca, cv in cons:
                    if cg.startswith("androidx.") and vkey(cv) > vkey(constraints.get((cg, ca), "0")):
                        constraints[(cg, ca)] = cv
        for ga, cv in constraints.items():
            if ga in chosen and vkey(cv) > vkey(chosen[ga]):
                chosen[ga] = cv
    reach, stack = set(), [tuple(r.split(":")[:2]) for r in roots]
    while stack:
        ga = stack.pop()
        if ga in reach:
            continue
        reach.add(ga)
        pk, deps, _ = info[(ga[0], ga[1], chosen[ga])]
        stack += [(dg, da) for dg, da, _ in deps if (dg, da) not in SKIP and (followed(ga[0], pk) or (dg, da) in aar_deps[ga])]
    out = []
    excl = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    for g, a in sorted(reach):
        v = chosen[(g, a)]
        pk, deps, _ = info[(g, a, v)]
        if g == "org.jetbrains.kotlin" or any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _ in deps):
            continue      # kotlin is declared with ${kotlin.version}; multiplatform roots hold no binary
        if pk == "aar":
            out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                       f"<type>aar</type>{excl}</dependency>")
        elif g.startswith("androidx."):
            out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{excl}</dependency>")
        else:
            ex = "".join(f"<exclusion><groupId>{dg}</groupId><artifactId>{da}</artifactId></exclusion>"
                         for dg, da in sorted(aar_deps.get((g, a), ())))
            ex = f"<exclusions>{ex}</exclusions>" if ex else ""
            out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ex}</dependency>")
    return ("    <!-- BEGIN generated by scripts/resolve-aars.py " + " ".join(roots) + " -->\n"
            + "\n".join(out) + "\n    <!-- END generated -->")


if __name__ == "__main__":
    args = sys.argv[1:]
    if args[:1] == ["--pom"]:
        pom, args = args[1], args[2:]
        block = main(args)
        text = open(pom, encoding="utf-8").read()
        new = re.sub(r"    <!-- BEGIN generated by scripts/resolve-aars.py.*?<!-- END generated -->",
                     lambda m: block, text, flags=re.S)
        if new == text and block not in text:
            sys.exit("no BEGIN/END generated block found in " + pom)
        open(pom, "w", encoding="utf-8").write(new)
    else:
        print(main(args))
