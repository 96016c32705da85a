"""Stand-in for the football-data API v1, the YouTube Data API v3 search and the
news site (www.independent.co.uk), with one-colour placeholder flags for the
flag images (flagpedia.net), for local runs; not the real services.

Usage: python3 stubs/server.py PORT [DATA_DIR]   (DATA_DIR defaults to stubs/data)
Binds 127.0.0.1:PORT. Use it as a plain-HTTP proxy (absolute request lines,
e.g. -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT) or directly for
/youtube/v3/search. Data: teams.json, matches.json
([utc, matchday, home, away, goals home, goals away, half-time home, away];
no score = not played), videos.json, news.json. Group ties left after points,
goal difference and goals break on the optional team "tiebreak" (higher
first), then name.
"""
import html, json, os, re, struct, sys, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(
    os.path.dirname(os.path.abspath(__file__)), 'data')
FD = 'api.football-data.org'
NEWS_HOSTS = ('www.independent.co.uk', 'independent.co.uk')
BLOCKS = {'half': 'container-half grid-mod-half-story grid-mod-half-height',
          'story': 'container grid-mod-story bottom-text grow-photo',
          'halfstory': 'container-half grid-mod-half-story'}
esc = html.escape


def load(name):
    with open(os.path.join(DATA, name + '.json'), encoding='utf-8') as f:
        return json.load(f)


def fixture(m):
    d, md, h, a, *s = m
    done = len(s) > 1 and s[0] is not None
    r = {'goalsHomeTeam': s[0] if done else None,
         'goalsAwayTeam': s[1] if done else None}
    if done and len(s) > 3 and s[2] is not None:
        r['halfTime'] = {'goalsHomeTeam': s[2], 'goalsAwayTeam': s[3]}
    return {'date': d, 'status': 'FINISHED' if done else 'TIMED',
            'matchday': md, 'homeTeamName': h, 'awayTeamName': a, 'result': r}


def fixtures(team=None):
    f = [fixture(m) for m in sorted(load('matches'), key=lambda m: m[0])
         if team is None or team in m[2:4]]
    return {'count': len(f), 'fixtures': f}


def league_table():
    teams = load('teams')
    row = {t['name']: {'group': t['group'], 'rank': 0, 'team': t['name'],
                       'teamId': t['id'], 'playedGames': 0,
                       'crestURI': t['crestUrl'], 'points': 0, 'goals': 0,
                       'goalsAgainst': 0, 'goalDifference': 0} for t in teams}
    for m in map(fixture, load('matches')):
        if m['matchday'] > 3 or m['status'] != 'FINISHED':
            continue
        gh, ga = m['result']['goalsHomeTeam'], m['result']['goalsAwayTeam']
        for name, f, a in ((m['homeTeamName'], gh, ga), (m['awayTeamName'], ga, gh)):
            e = row[name]
            e['playedGames'] += 1
            e['goals'] += f
            e['goalsAgainst'] += a
            e['goalDifference'] += f - a
            e['points'] += 3 if f > a else 1 if f == a else 0
    tb = {t['name']: t.get('tiebreak', 0) for t in teams}
    out = {}
    for e in sorted(row.values(), key=lambda e: (
            e['group'], -e['points'], -e['goalDifference'], -e['goals'],
            -tb[e['team']], e['team'])):
        g = out.setdefault(e['group'], [])
        g.append(e)
        e['rank'] = len(g)
    return {'leagueCaption': 'World Cup 2018 Russia', 'competitionId': 467,
            'standings': out}


def football(path):
    teams = load('teams')
    if path == '/v1/competitions/467/fixtures':
        return fixtures()
    if path == '/v1/competitions/467/leagueTable':
        return league_table()
    if path == '/v1/competitions/467/teams':
        return {'count': len(teams), 'teams': [
            {'_links': {'self': {'href': 'http://%s/v1/teams/%d' % (FD, t['id'])}},
             'name': t['name'], 'code': t['code'], 'crestUrl': t['crestUrl']}
            for t in teams]}
    m = re.fullmatch(r'/v1/teams/(\d+)/fixtures', path)
    if m:
        names = [t['name'] for t in teams if t['id'] == int(m.group(1))]
        return fixtures(names[0]) if names else {'count': 0, 'fixtures': []}


def youtube(q):
    v = load('videos')
    if 'channelId' in q:
        v = [x for x in v if x[1] == q['channelId']]
    words = q.get('q', '').lower().replace('"', ' ').split()
    v = [x for x in v if all(w in (x[4] + ' ' + x[5]).lower() for w in words)]
    v.sort(key=lambda x: x[3], reverse=True)
    if q.get('maxResults', '').isdigit():
        v = v[:int(q['maxResults'])]
    items = [{'kind': 'youtube#searchResult',
              'id': {'kind': 'youtube#video', 'videoId': i},
              'snippet': {'publishedAt': p, 'channelId': c, 'title': t,
                          'description': d, 'channelTitle': ct,
                          'thumbnails': {k: {'url': 'https://i.ytimg.com/vi/%s/%s.jpg' % (i, f)}
                                         for k, f in (('default', 'default'), ('medium', 'mqdefault'),
                                                      ('high', 'hqdefault'))}}}
             for i, c, ct, p, t, d in v]
    return {'kind': 'youtube#searchListResponse',
            'pageInfo': {'totalResults': len(items), 'resultsPerPage': len(items)},
            'items': items}


def page(title, body):
    return ('<!DOCTYPE html>\n<html><head><meta charset="utf-8"><title>%s</title>'
            '</head><body>\n%s\n</body></html>\n' % (esc(title), body))


def news(path):
    stories = load('news')
    if path == '/topic/FIFAWorldCup':
        return page('World Cup', '\n'.join(
            '<div class="%s"><div class="image_wrapper"><div data-original="%s"></div></div>'
            '<div class="content"><h1><a href="%s">%s</a></h1></div></div>'
            % (BLOCKS[s['kind']], esc(s['image']), esc(s['path']), esc(s['title']))
            for s in sorted(stories, key=lambda s: s['kind'] != 'half')))
    for s in stories:
        if s['path'] == path:
            return page(s['title'], '<h1>%s</h1>\n<div class="text-wrapper">\n%s\n'
                        '<p>Read <a href="/topic/FIFAWorldCup">more World Cup news</a> or '
                        '<a href="http://www.independent.co.uk/sport/football">all football</a>.</p>\n'
                        '<script>window.adSlots = [];</script>\n</div>'
                        % (esc(s['title']), '\n'.join('<p>%s</p>' % esc(p) for p in s['paragraphs'])))


def flag(code):
    """A placeholder flag: a 32x20 PNG of one colour that the country code picks."""
    rgb = bytes(64 + (zlib.crc32(code.encode()) >> s & 0xFF) * 3 // 4 for s in (0, 8, 16))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 32, 20, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress((b'\0' + rgb * 32) * 20)) + chunk(b'IEND', b''))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def send(self, code, body, ctype):
        b = body if isinstance(body, bytes) else body.encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype + ('' if isinstance(body, bytes) else '; charset=utf-8'))
        self.send_header('Content-Length', str(len(b)))
        self.end_headers()
        self.wfile.write(b)

    def do_GET(self):
        u = urlsplit(self.path)
        host = (u.hostname or self.headers.get('Host', '').rsplit(':', 1)[0]).lower()
        path = u.path or '/'
        if path.rstrip('/') == '/youtube/v3/search':
            q = {k: v[-1] for k, v in parse_qs(u.query).items()}
            return self.send(200, json.dumps(youtube(q)), 'application/json')
        if host == FD and path.startswith('/v1/'):
            r = football(path.rstrip('/'))
            return self.send(200 if r else 404, json.dumps(
                r or {'error': 'Resource not found: ' + path}), 'application/json')
        if host in NEWS_HOSTS:
            r = news(path)
            return self.send(200 if r else 404, r or page('Not found', '<h1>404</h1>'),
                             'text/html')
        m = re.fullmatch(r'/data/flags/small/([a-z-]+)\.png', path)
        if host == 'flagpedia.net' and m:
            return self.send(200, flag(m.group(1)), 'image/png')
        self.send(404, 'no stub for %s%s\n' % (host, path), 'text/plain')

    def log_message(self, fmt, *args):
        sys.stderr.write('stub: %s\n' % (fmt % args))

    def log_request(self, code='-', size='-'):
        if str(code) != '200':
            self.log_message('%s %s', code, self.path)


if __name__ == '__main__':
    if len(sys.argv) < 2:
        sys.exit(__doc__)
    try:
        ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
    except KeyboardInterrupt:
        pass
