#!/usr/bin/env python3
"""Generate a pom.xml from deps.txt. usage: gen.py OUT.pom ARTIFACT_ID SRC_MAIN SRC_TEST MANIFEST RES APP_PACKAGE [kapt]"""
import sys, os, re, subprocess, json
out, aid, src_main, src_test, manifest, res, pkg = sys.argv[1:8]
kapt = len(sys.argv) > 8 and sys.argv[8] == 'kapt'
here = os.path.dirname(os.path.abspath(__file__))
props = {'kotlin.version': '2.2.21', 'compose.version': '1.7.6', 'lifecycle.version': '2.9.2',
         'room.version': '2.8.4', 'koin.version': '4.1.1'}
cache_f = os.path.join(here, 'packaging.json')
cache = json.load(open(cache_f)) if os.path.exists(cache_f) else {}
def local_pom(g, a, v):
    # the POM from the local Maven repository, fetched there by Maven itself when absent
    p = os.path.expanduser(f"~/.m2/repository/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], check=True)
    return open(p).read()
def packaging(g, a, v):
    v = re.sub(r'\$\{([^}]+)\}', lambda m: props[m.group(1)], v)
    k = f'{g}:{a}:{v}'
    if k not in cache:
        t = local_pom(g, a, v)
        t = re.sub(r'<parent>.*?</parent>', '', t, flags=re.S)
        t = re.sub(r'<dependencies>.*', '', t, flags=re.S)
        m = re.search(r'<packaging>([^<]+)</packaging>', t)
        cache[k] = m.group(1) if m else 'jar'
        json.dump(cache, open(cache_f, 'w'), indent=1)
    return cache[k]
# groups that Kotlin-Multiplatform POMs (Koin, JetBrains Compose) drag in; their androidx twins are declared instead
EXCL = ['org.jetbrains.compose.runtime', 'org.jetbrains.compose.foundation', 'org.jetbrains.compose.ui',
        'org.jetbrains.compose.animation', 'org.jetbrains.compose.annotation-internal',
        'org.jetbrains.compose.collection-internal', 'org.jetbrains.androidx.lifecycle',
        'org.jetbrains.androidx.savedstate', 'org.jetbrains.skiko', 'com.google.android.material']
def excl():
    return '<exclusions>' + ''.join(f'<exclusion><groupId>{g}</groupId><artifactId>*</artifactId></exclusion>' for g in EXCL) + '</exclusions>'
def dep(g, a, v, scope=None, typ=None, ex=True):
    s = f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
    if typ and typ != 'jar': s += f'<type>{typ}</type>'
    if scope and scope != 'compile': s += f'<scope>{scope}</scope>'
    if ex: s += excl()
    return s + '</dependency>\n'
deps = ''
for line in open(os.path.join(here, 'deps.txt')):
    line = line.split('#')[0].strip()
    if not line: continue
    scope, gav = line.split()
    g, a, v = gav.split(':')
    p = packaging(g, a, v)
    deps += dep(g, a, v, scope, 'aar' if p == 'aar' else None)
# version pins: managed so that transitive requests land on served versions
C, L = '${compose.version}', '${lifecycle.version}'
mg = []
for g, mods in {'androidx.compose.runtime': ['runtime', 'runtime-saveable'],
                'androidx.compose.ui': ['ui', 'ui-text', 'ui-graphics', 'ui-unit', 'ui-geometry', 'ui-util', 'ui-tooling-preview', 'ui-test', 'ui-test-junit4'],
                'androidx.compose.foundation': ['foundation', 'foundation-layout'],
                'androidx.compose.animation': ['animation', 'animation-core'],
                'androidx.compose.material': ['material', 'material-ripple', 'material-icons-core']}.items():
    for m in mods:
        mg.append((g, m, C, None)); mg.append((g, m + '-android', C, 'aar'))
mg.append(('androidx.compose.ui', 'ui-test-manifest', C, 'aar'))
mg += [('androidx.compose.material3', 'material3', '1.3.2', None), ('androidx.compose.material3', 'material3-android', '1.3.2', 'aar')]
for m, t in [('lifecycle-common', None), ('lifecycle-common-jvm', None), ('lifecycle-common-java8', None),
             ('lifecycle-runtime', None), ('lifecycle-runtime-android', 'aar'), ('lifecycle-runtime-ktx', None), ('lifecycle-runtime-ktx-android', 'aar'),
             ('lifecycle-viewmodel', None), ('lifecycle-viewmodel-android', 'aar'), ('lifecycle-viewmodel-ktx', 'aar'),
             ('lifecycle-viewmodel-savedstate', None), ('lifecycle-viewmodel-savedstate-android', 'aar'),
             ('lifecycle-viewmodel-compose', None), ('lifecycle-viewmodel-compose-android', 'aar'),
             ('lifecycle-runtime-compose', None), ('lifecycle-runtime-compose-android', 'aar'),
             ('lifecycle-livedata', 'aar'), ('lifecycle-livedata-core', 'aar'), ('lifecycle-livedata-core-ktx', 'aar'),
             ('lifecycle-process', 'aar'), ('lifecycle-service', 'aar')]:
    mg.append(('androidx.lifecycle', m, L, t))
mg += [('androidx.annotation', 'annotation', '1.9.1', None), ('androidx.annotation', 'annotation-jvm', '1.9.1', None),
       ('androidx.work', 'work-runtime', '2.10.0', 'aar'), ('androidx.work', 'work-runtime-ktx', '2.10.0', 'aar'),
       ('androidx.appcompat', 'appcompat', '1.7.1', 'aar'), ('androidx.core', 'core', '1.13.1', 'aar'), ('androidx.core', 'core-ktx', '1.13.1', 'aar'),
       ('androidx.activity', 'activity', '1.10.1', 'aar'), ('androidx.activity', 'activity-ktx', '1.10.1', 'aar'), ('androidx.activity', 'activity-compose', '1.10.1', 'aar'),
       ('org.robolectric', 'nativeruntime-dist-compat', '1.0.19', None),
       ('org.jetbrains.kotlin', 'kotlin-stdlib', '${kotlin.version}', None), ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk7', '${kotlin.version}', None),
       ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk8', '${kotlin.version}', None), ('org.jetbrains.kotlin', 'kotlin-stdlib-common', '${kotlin.version}', None),
       ('org.jetbrains.kotlin', 'kotlin-reflect', '${kotlin.version}', None),
       ('org.jetbrains.kotlinx', 'kotlinx-coroutines-core', '1.10.2', None), ('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.10.2', None),
       ('org.jetbrains.kotlinx', 'kotlinx-coroutines-android', '1.10.2', None)]
extra = os.path.join(here, 'managed-extra.txt')
if os.path.exists(extra):
    for line in open(extra):
        line = line.split('#')[0].strip()
        if line:
            gav, *t = line.split(); g, a, v = gav.split(':'); mg.append((g, a, v, t[0] if t else None))
# every pin twice: dependencyManagement matches on type too, and Gradle-written POMs name AARs with no type (= jar)
managed = ''.join(dep(g, a, v, None, None, ex=False) + dep(g, a, v, None, 'aar', ex=False) for g, a, v, t in mg)
tpl = open(os.path.join(here, 'pom.tpl.xml')).read()
kapt_exec = open(os.path.join(here, 'kapt.xml')).read() if kapt else ''
pom = (tpl.replace('@KAPT@', kapt_exec).replace('@ARTIFACT@', aid).replace('@DEPS@', deps).replace('@MANAGED@', managed)
       .replace('@SRC_MAIN@', src_main).replace('@SRC_TEST@', src_test).replace('@MANIFEST@', manifest)
       .replace('@RES@', res).replace('@PKG@', pkg).replace('@KAPT@', kapt_exec))
for k, v in props.items():
    pom = pom.replace('@PROPS@', f'    <{k}>{v}</{k}>\n@PROPS@')
pom = pom.replace('@PROPS@', '')
open(out, 'w').write(pom)
print('wrote', out)
