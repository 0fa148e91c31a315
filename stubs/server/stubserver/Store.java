/*
 * Stub server (test code): the in-memory state of the stand-in site. It starts empty or from a small JSON
 * seed file whose top-level keys are the lists of Data below (users, communities, posts, comments, pages, ...);
 * times there that are 0 or negative count back from the start.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class User {
        int id;
        String name;
        String password;
        String email = "";
        String phone = "";
        String avatar = "";
        String bg = "";
        String about = "";
        int gender;
        long signup;
        boolean approved;
        boolean company;
        boolean team;
        boolean removed;
        boolean donations;
        String timezone = "";
        /** Server-side user settings (settings.get/set keys) and notification settings (key -> {bell, push}). */
        JsonObject settings = new JsonObject();
        JsonObject notify = new JsonObject();
        /** Linked social accounts: type -> social user id. */
        Map<String, String> oauth = new LinkedHashMap<>();
        Set<Integer> subUsers = new LinkedHashSet<>();
        Set<String> subTags = new LinkedHashSet<>();
        Set<Integer> subCommunities = new LinkedHashSet<>();
        Set<Integer> notifyUsers = new LinkedHashSet<>();
        List<Category> categories = new ArrayList<>();
        boolean hideSaveMenu;
        /** Saved post id -> category id, saved comment ids. */
        Map<Integer, Integer> saved = new LinkedHashMap<>();
        Set<Integer> savedComments = new LinkedHashSet<>();
        Map<Integer, Note> notes = new LinkedHashMap<>();
        List<Rule> rules = new ArrayList<>();
        Set<Integer> ignoredCommentAuthors = new LinkedHashSet<>();
        List<Notice> notices = new ArrayList<>();
        /** Visited post id -> time. */
        Map<Integer, Long> visited = new LinkedHashMap<>();
        Set<Integer> seenComments = new LinkedHashSet<>();
        long subsSeen;
        JsonObject draft;
        Map<Integer, JsonObject> commentDrafts = new HashMap<>();
        Set<Integer> hiddenPosts = new LinkedHashSet<>();
        Set<Integer> pinnedPosts = new LinkedHashSet<>();
        List<Integer> interests = new ArrayList<>();
        Set<String> fcm = new LinkedHashSet<>();
        boolean popupShown;
        int actions;
    }

    static final class Category {
        int id;
        String name;

        Category(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Note {
        String text;
        long date;
    }

    static final class Rule {
        int id;
        List<Integer> authors = new ArrayList<>();
        List<Integer> communities = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<String> keywords = new ArrayList<>();
        /** Seconds; 0 = forever. */
        long validUntil;
    }

    static final class Notice {
        long date;
        String type;
        String text;
        String icon = "";
        boolean isNew = true;
    }

    static final class Community {
        int id;
        String name;
        String link;
        String avatar = "";
        String bg = "";
        String description = "";
        String rules = "";
        String restriction = "";
        List<String> tags = new ArrayList<>();
        int admin;
        List<Integer> moderators = new ArrayList<>();
        boolean nsfw;
        boolean locked;
        String lockMessage = "";
    }

    /**
     * A post. Blocks are kept as neutral JSON: {type: text, html} | {type: image, url, preview, size:[w,h], animated}
     * | {type: video, url, thumb, duration, ratio} | {type: video_file, fid, url, thumb, duration, width, height, muted}
     * | {type: poll, title, options:[...]}.
     */
    static final class Post {
        int id;
        int author;
        String title = "";
        List<JsonObject> blocks = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        int community;
        long time;
        boolean adult;
        boolean authors;
        boolean authorContent;
        boolean donationsDisabled;
        boolean deleted;
        int parent;
        int views;
        int shares;
        Map<Integer, Integer> votes = new HashMap<>();
        /** Poll block id -> user id -> option index. */
        Map<String, Map<Integer, Integer>> polls = new HashMap<>();
    }

    static final class Comment {
        int id;
        int post;
        int parent;
        int author;
        String text = "";
        List<String> images = new ArrayList<>();
        long time;
        boolean deleted;
        Map<Integer, Integer> votes = new HashMap<>();
    }

    static final class Page {
        String id;
        String html = "";
    }

    static final class Survey {
        String id;
        String title = "";
        String message = "";
        boolean open = true;
        List<Question> questions = new ArrayList<>();
        /** User id -> question id -> answer ids. */
        Map<Integer, Map<String, List<String>>> votes = new HashMap<>();
    }

    static final class Question {
        String id;
        String title = "";
        List<Answer> answers = new ArrayList<>();
    }

    static final class Answer {
        String id;
        String title = "";
    }

    static final class Experiment {
        String code;
        String name = "";
        List<String> groups = new ArrayList<>();
        String group = "";
        boolean pds;
    }

    static final class Interest {
        int id;
        String code = "";
        String title = "";
        String icon = "";
    }

    static final class Reason {
        int id;
        String name = "";
        boolean note;
    }

    /** Everything the seed file may hold; missing keys stay empty. */
    static final class Data {
        List<User> users = new ArrayList<>();
        List<Community> communities = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Page> pages = new ArrayList<>();
        List<Survey> surveys = new ArrayList<>();
        List<Experiment> experiments = new ArrayList<>();
        List<Interest> interests = new ArrayList<>();
        /** Report target type -> reasons. */
        Map<String, List<Reason>> reportReasons = new HashMap<>();
        /** Short link code -> full URL. */
        Map<String, String> links = new HashMap<>();
        List<String> testings = new ArrayList<>();
        List<String> offensiveWords = new ArrayList<>();
        String changelog = "";
    }

    final Data d;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Community> communities = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    /** Reports, duplicate reports, content reports, ad/stat calls: kept as sent. */
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> stats = new ArrayList<>();
    /** Pending confirmations (registration, recovery, phone change, removal): session id -> {code, ...}. */
    final Map<String, JsonObject> pending = new HashMap<>();
    private int nextId = 1000;

    Store(String seedFile) throws IOException {
        Data data = new Data();
        if (seedFile != null) {
            try (Reader r = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
                Data read = new Gson().fromJson(r, Data.class);
                if (read != null) data = read;
            }
        }
        d = data;
        // Times in the seed that are 0 or negative count from now (e.g. -3600 = an hour ago).
        long now = now();
        for (User u : d.users) if (u.signup <= 0) u.signup += now;
        for (Post p : d.posts) if (p.time <= 0) p.time += now;
        for (Comment c : d.comments) if (c.time <= 0) c.time += now;
        for (User u : d.users) users.put(u.id, u);
        for (Community c : d.communities) communities.put(c.id, c);
        for (Post p : d.posts) posts.put(p.id, p);
        for (Comment c : d.comments) comments.put(c.id, c);
        for (Integer id : users.keySet()) nextId = Math.max(nextId, id + 1);
        for (Integer id : posts.keySet()) nextId = Math.max(nextId, id + 1);
        for (Integer id : comments.keySet()) nextId = Math.max(nextId, id + 1);
        for (Integer id : communities.keySet()) nextId = Math.max(nextId, id + 1);
    }

    int newId() {
        return nextId++;
    }

    User userByName(String name) {
        if (name == null) return null;
        String n = name.trim().startsWith("@") ? name.trim().substring(1) : name.trim();
        for (User u : users.values()) {
            if (u.name != null && u.name.equalsIgnoreCase(n)) return u;
        }
        return null;
    }

    Community communityByLink(String link) {
        if (link == null) return null;
        for (Community c : communities.values()) {
            if (link.equalsIgnoreCase(c.link) || link.equalsIgnoreCase(c.name)) return c;
        }
        return null;
    }

    static int rating(Map<Integer, Integer> votes) {
        int r = 0;
        for (int v : votes.values()) r += v;
        return r;
    }

    static int count(Map<Integer, Integer> votes, int sign) {
        int n = 0;
        for (int v : votes.values()) if (Integer.signum(v) == sign) n++;
        return n;
    }

    List<Comment> commentsOf(int postId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.post == postId) out.add(c);
        return out;
    }

    int commentCount(int postId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.post == postId && !c.deleted) n++;
        return n;
    }

    /** The user's saved-posts categories; a user always has at least one. */
    List<Category> categories(User u) {
        if (u.categories.isEmpty()) u.categories.add(new Category(newId(), "Saved"));
        return u.categories;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
