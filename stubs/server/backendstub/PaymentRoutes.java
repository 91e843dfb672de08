/*
 * Part of the backend stand-in (see BackendStub): payments and what they buy. Serves an
 * institute's bank accounts for fee collection and the bank list, the IFSC look-up (the
 * stand-in for https://ifsc.razorpay.com/{IFSC}, under its own prefix "ifsc/", from the data file
 * ifsc.json), collect visits (the visitors of an institute: those interested in it, kept by
 * AdmissionRoutes, and those who viewed its page; sold in plans priced by pricing.json), fee plans
 * of the institutes, fee payment orders and their outcome, and the institutes' ads with their
 * pricing, payment, impressions and leads. The state is Store.payments, one per BackendStub.
 * Payments themselves go through the Razorpay Checkout stand-in on the device; the app reports
 * their outcome here.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.success;

public final class PaymentRoutes {

    private static final String[] FEE_STRUCTURES = {"YEARLY", "PARTLY", "QUARTERLY", "MONTHLY"};
    static final String INTERESTED = "Interested Members";
    static final String VISITORS = "Profile Visitors";

    /** What the payments area keeps. */
    public static final class State {
        private final AtomicInteger nextId = new AtomicInteger(1);
        /** Bank codes (IFSC) and their bank and branch, from ifsc.json. */
        final JsonObject ifsc = read("/ifsc.json").getAsJsonObject();
        final JsonObject pricing = read("/pricing.json").getAsJsonObject();
        public final List<BankAccount> accounts = new CopyOnWriteArrayList<>();
        /** Who viewed which institute's page, in order. */
        public final List<Visit> views = new CopyOnWriteArrayList<>();
        /** Visitors an institute has paid for. */
        public final List<Visit> unlocked = new CopyOnWriteArrayList<>();
        public final List<FeePlan> plans = new CopyOnWriteArrayList<>();
        public final List<Order> orders = new CopyOnWriteArrayList<>();
        /** The institutes' ads, paid or not; a paid one is published to AdmissionRoutes' ads. */
        public final List<AdOrder> ads = new CopyOnWriteArrayList<>();
        /**
         * The payment gateway's (Razorpay's) record of payments made: payment id to the order id
         * paid ("" for a payment without an order). The real server asks Razorpay; this one looks
         * here. The Checkout stand-in answers unpaid, so only a test that makes it pay adds here.
         */
        public final Map<String, String> gateway = new ConcurrentHashMap<>();

        int nextId() {
            return nextId.getAndIncrement();
        }

        /** Records a view of the institute's page by another user (called by the page's route). */
        public void viewed(Store.User visitor, Store.User institute) {
            if (visitor != null && visitor != institute) {
                views.add(new Visit(visitor, institute, VISITORS, null));
                institute.profileVisits++;
            }
        }

        /**
         * Keeps a fee plan of the institute: the fee for a class (as Enrolment.studyingIn) per
         * structure YEARLY, PARTLY, QUARTERLY or MONTHLY. The institute's fees structure route
         * (school_prime_updates/spu_fees_structure) keeps its plans through this.
         */
        public FeePlan addFeePlan(Store.User institute, String className, String structure, int fees) {
            FeePlan plan = new FeePlan(nextId(), institute, className, structure, fees);
            plans.add(plan);
            return plan;
        }
    }

    public static final class BankAccount {
        public final int id;
        public final Store.User institute;
        public final String bankName;
        public final String email;
        public final String holder;
        public final String number;
        public final String ifsc;
        public final String branch;

        public BankAccount(int id, Store.User institute, String bankName, String email, String holder, String number, String ifsc, String branch) {
            this.id = id;
            this.institute = institute;
            this.bankName = bankName;
            this.email = email;
            this.holder = holder;
            this.number = number;
            this.ifsc = ifsc;
            this.branch = branch;
        }
    }

    /** A visitor of an institute: INTERESTED (with the classes or courses wanted) or VISITORS. */
    public static final class Visit {
        public final Store.User visitor;
        public final Store.User institute;
        public final String type;
        public final List<String> wanted;

        Visit(Store.User visitor, Store.User institute, String type, List<String> wanted) {
            this.visitor = visitor;
            this.institute = institute;
            this.type = type;
            this.wanted = wanted;
        }
    }

    public static final class FeePlan {
        public final int id;
        public final Store.User institute;
        public final String className;
        public final String structure;
        public final int fees;

        FeePlan(int id, Store.User institute, String className, String structure, int fees) {
            this.id = id;
            this.institute = institute;
            this.className = className;
            this.structure = structure;
            this.fees = fees;
        }
    }

    /** A fee payment order: made by pay_fees, paid or failed as save_payment reports. */
    public static final class Order {
        public final String orderId;
        public final String token;
        public final Store.User payer;
        public final Store.User student;
        public final FeePlan plan;
        public final double serviceFee;
        public final OffsetDateTime at = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        /** null until the outcome is reported, then "success" or "failed". */
        public volatile String status;
        public volatile BankAccount account;

        Order(int id, Store.User payer, Store.User student, FeePlan plan, double serviceFee) {
            this.orderId = "order_" + id;
            this.token = String.valueOf(100000 + id);
            this.payer = payer;
            this.student = student;
            this.plan = plan;
            this.serviceFee = serviceFee;
        }

        public boolean paid() {
            return "success".equals(status);
        }
    }

    /** An institute's ad: published (ad listed in AdmissionRoutes' ads) once its order is paid. */
    public static final class AdOrder {
        public final AdmissionRoutes.Ad ad;
        public final String name;
        public final String duration;
        public final double amount;
        public final String orderId;
        public final OffsetDateTime at = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        public volatile String status = "Awaiting payment";

        public AdOrder(AdmissionRoutes.Ad ad, String name, String duration, double amount) {
            this.ad = ad;
            this.name = name;
            this.duration = duration;
            this.amount = amount;
            this.orderId = "order_ad_" + ad.id;
        }
    }

    private PaymentRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;
        State state = store.payments;

        // The IFSC look-up; an unknown code is refused with an error status, as the real one does.
        stub.route("GET ifsc/{IFSC}", false, r -> {
            JsonElement bank = state.ifsc.get(r.param("IFSC"));
            if (bank == null) {
                throw new IllegalArgumentException("Not Found: " + r.param("IFSC"));
            }
            return bank;
        });

        // The banks that the IFSC data knows, in its order.
        stub.route("GET content_delivery/bank_list", false, r -> {
            JsonArray list = new JsonArray();
            List<String> banks = banks(state);
            for (int n = 0; n < banks.size(); n++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n + 1);
                o.addProperty("name", banks.get(n));
                list.add(o);
            }
            return success("Banks", list);
        });

        stub.route("POST bank_details", true, r -> {
            List<String> banks = banks(state);
            String id = String.valueOf(r.param("bank_id"));
            int bankId = id.matches("\\d+") ? Integer.parseInt(id) : 0;
            if (bankId < 1 || bankId > banks.size()) {
                return failure("Please select Bank");
            }
            JsonElement branch = state.ifsc.get(String.valueOf(r.param("ifsc")));
            if (branch == null || !banks.get(bankId - 1).equals(branch.getAsJsonObject().get("BANK").getAsString())) {
                return failure("Invalid IFSC");
            }
            if (accounts(state, r.user).size() >= 3) {
                return failure("You can add max 3 accounts only, Remove one to add another.");
            }
            state.accounts.add(new BankAccount(state.nextId(), r.user, banks.get(bankId - 1), r.param("email"),
                    r.param("account_in_name_of"), r.param("account_number"), r.param("ifsc"), r.param("branch_and_area")));
            return success("Bank account added", null);
        });

        stub.route("GET bank_details", true, r -> success("Bank accounts", accountList(accounts(state, r.user))));

        stub.route("DELETE bank_details/{bank_id}", true, r -> {
            for (BankAccount a : accounts(state, r.user)) {
                if (String.valueOf(a.id).equals(r.param("bank_id"))) {
                    state.accounts.remove(a);
                    return success("Bank account removed", null);
                }
            }
            return failure("No such bank account");
        });

        // Collect visits: the plans on offer (the visitors not yet paid for, by kind) and the visits.
        stub.route("GET collect_visits", true, r -> {
            JsonArray plans = new JsonArray();
            JsonObject prices = state.pricing.getAsJsonObject("collect_visit_price");
            for (String type : new String[]{INTERESTED, VISITORS}) {
                int count = pending(store, state, r.user, type).size();
                if (count > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", type);
                    o.addProperty("count", count);
                    o.addProperty("total_amount", count * prices.get(type).getAsInt());
                    plans.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("profile_visits", r.user.profileVisits); // as the profile home counts them
            data.add("data", plans);
            return success("Collect visits", data);
        });

        stub.route("POST collect_visits/save_subscription", true, r -> {
            String type = r.param("subs_type");
            String paymentId = r.param("payment_id");
            if (paymentId == null || !state.gateway.containsKey(paymentId)) {
                return failure("No payment received");
            }
            List<Visit> pending = pending(store, state, r.user, type);
            int count = Math.min(pending.size(), Integer.parseInt(String.valueOf(r.param("visit_count"))));
            if (count < 1) {
                return failure("No visitors to collect");
            }
            state.unlocked.addAll(pending.subList(0, count));
            return success("Collected " + count + " " + type, null);
        });

        // The visitors paid for.
        stub.route("GET collect_visits/details", true, r -> {
            JsonArray list = new JsonArray();
            for (Visit v : state.unlocked) {
                if (v.institute == r.user) {
                    JsonObject o = new JsonObject();
                    o.addProperty("user_id", String.valueOf(v.visitor.id));
                    o.addProperty("selected_courses", v.wanted == null ? "" : String.join(", ", v.wanted));
                    o.add("user_details", HomeRoutes.person(v.visitor));
                    list.add(o);
                }
            }
            return success("Collected visitors", list);
        });

        stub.route("GET collect_visits/count", true, r -> {
            JsonObject data = new JsonObject();
            data.addProperty("collect_visit", state.unlocked.stream().filter(v -> v.institute == r.user).count());
            data.addProperty("bank_account", accounts(state, r.user).size());
            return success("Counts", data);
        });

        // Fees: the payer's school and its accounts, the plans of the student's class, orders.
        stub.route("GET fees_payment/account_selection", true, r -> {
            Store.User student = student(store, r.user, null);
            if (student == null) {
                return failure("There is no school to pay fees.");
            }
            Store.User school = HomeRoutes.current(student).institute;
            JsonObject data = payer(r.user, student);
            data.add("school_details", HomeRoutes.school(school));
            data.add("bank_accounts", accountList(accounts(state, school)));
            return success("Account selection", data);
        });

        stub.route("GET fees_payment/fees_selection", true, r -> {
            Store.User student = student(store, r.user, r.param("user_id"));
            if (student == null) {
                return failure("There is no school to pay fees.");
            }
            Store.Enrolment e = HomeRoutes.current(student);
            JsonObject structure = new JsonObject();
            for (String s : FEE_STRUCTURES) {
                JsonArray list = new JsonArray();
                for (FeePlan p : state.plans) {
                    if (p.institute == e.institute && p.structure.equals(s) && p.className.equals(e.studyingIn)) {
                        list.add(plan(p));
                    }
                }
                structure.add(s, list);
            }
            JsonObject data = payer(r.user, student);
            data.add("fees_structure", structure);
            return success("Fees selection", data);
        });

        stub.route("POST fees_payment/pay_fees", true, r -> {
            FeePlan plan = null;
            for (FeePlan p : state.plans) {
                if (String.valueOf(p.id).equals(r.param("fees_structure_id"))) {
                    plan = p;
                }
            }
            Store.User student = student(store, r.user, null);
            if (plan == null || student == null || HomeRoutes.current(student).institute != plan.institute) {
                return failure("Select Fees you wish to pay.");
            }
            double percent = state.pricing.get("fees_service_percent").getAsDouble();
            Order order = new Order(state.nextId(), r.user, student, plan, Math.round(plan.fees * percent) / 100.0);
            state.orders.add(order);
            JsonObject data = payer(r.user, student);
            data.addProperty("order_id", order.orderId);
            data.addProperty("order_token", order.token);
            data.addProperty("amount", plan.fees);
            data.addProperty("service_fee", order.serviceFee);
            data.addProperty("total_amount", plan.fees + order.serviceFee);
            return success("Order created", data);
        });

        // The outcome of a payment of an order, as the checkout told the app; an order that failed
        // may be paid by a later attempt, a paid one stays paid.
        stub.route("POST fees_payment/save_payment", true, r -> {
            for (Order o : state.orders) {
                if (o.payer == r.user && o.orderId.equals(r.param("order_id")) && !o.paid()) {
                    for (BankAccount a : accounts(state, o.plan.institute)) {
                        if (String.valueOf(a.id).equals(r.param("bank_id"))) {
                            o.account = a;
                        }
                    }
                    boolean received = state.gateway.containsValue(o.orderId);
                    o.status = received ? "success" : "failed";
                    if ("success".equals(r.param("payment_status")) != received) {
                        return failure(received ? "Payment received" : "No payment received");
                    }
                    return success(received ? "Payment saved" : "Failed payment saved", null);
                }
            }
            return failure("No such order");
        });

        for (String path : new String[]{"fees_payment/paid_by_student", "fees_payment/paid_list_by_parent"}) {
            stub.route("GET " + path, true, r -> {
                JsonArray list = new JsonArray();
                for (Order o : state.orders) {
                    if (o.payer == r.user && o.status != null) {
                        list.add(history(o));
                    }
                }
                return success("Payment history", list);
            });
        }

        // The fees the institute received.
        stub.route("GET fees_payment/school_filter_for_existing_paid", true, r -> {
            JsonArray list = new JsonArray();
            for (Order o : state.orders) {
                if (o.plan.institute == r.user && o.paid()) {
                    list.add(history(o));
                }
            }
            return success("Fees received", list);
        });

        // Ads: the templates show the institute's own data; prices per duration from pricing.json.
        stub.route("GET ads/templates", true, r -> {
            JsonObject data = new JsonObject();
            List<String> jobs = new ArrayList<>();
            for (AdmissionRoutes.Opening o : store.admission.openings) {
                if (o.institute == r.user) {
                    jobs.add(o.title);
                }
            }
            boolean college = "COLLEGE".equalsIgnoreCase(r.user.educationSystem);
            List<String> offered = AdmissionRoutes.offered(r.user);
            data.add("template1", template(r.user, "jobs", jobs));
            data.add("template2", template(r.user, "course_ids", college ? offered : List.of()));
            data.add("template3", template(r.user, "class_ids", college ? List.of() : offered));
            return success("Templates", data);
        });

        stub.route("GET ads/pricing", true, r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : state.pricing.getAsJsonObject("ad_price").entrySet()) {
                list.add(price(state, e.getKey()));
            }
            return success("Pricing", list);
        });

        // A new ad and its payment order; it is published once paid (ads/update_attr).
        stub.route("POST ads", true, r -> {
            String type = r.param("ad_type");
            JsonObject price = state.pricing.getAsJsonObject("ad_price").has(String.valueOf(r.param("duration")))
                    ? price(state, r.param("duration")) : null;
            if (price == null || type == null || r.param("name") == null || r.param("name").isEmpty()) {
                return failure("Please select AD Duration");
            }
            List<String> items = new ArrayList<>();
            if ("JOBS".equals(type)) {
                items.addAll(strings(r.body.get("jobs")));
            } else {
                for (String key : new String[]{"class_ids", "course_ids"}) {
                    for (String id : strings(r.body.get(key))) {
                        String item = offeredById(store, r.user, id);
                        if (item == null) {
                            return failure("No such class or course");
                        }
                        items.add(item);
                    }
                }
            }
            String file = r.param("ad_file") == null || r.param("ad_file").isEmpty() ? null : store.saveMedia(r.param("ad_file"));
            AdOrder order = new AdOrder(new AdmissionRoutes.Ad(store.admission, r.user, type, items, file),
                    r.param("name"), r.param("duration"), price.get("grand_total").getAsDouble());
            state.ads.add(order);
            JsonObject data = new JsonObject();
            data.addProperty("id", String.valueOf(order.ad.id));
            data.addProperty("order_id", order.orderId);
            return success("Ad created", data);
        });

        // After the checkout: the ad is published when the gateway holds a payment of its order.
        stub.route("POST ads/update_attr", true, r -> {
            for (AdOrder o : state.ads) {
                if (o.ad.institute == r.user && String.valueOf(o.ad.id).equals(r.param("id")) && o.orderId.equals(r.param("order_id"))) {
                    if (!state.gateway.containsValue(o.orderId)) {
                        o.status = "Payment failed";
                        return success("No payment received", null);
                    }
                    if (!store.admission.ads.contains(o.ad)) {
                        o.status = "Active";
                        store.admission.ads.add(o.ad);
                        for (String job : "JOBS".equals(o.ad.type) ? o.ad.items : List.<String>of()) {
                            store.admission.openings.add(new AdmissionRoutes.Opening(store.admission, r.user, job));
                        }
                    }
                    return success("Ad published", null);
                }
            }
            return failure("No such ad");
        });

        // The institute's published ads, the latest first, with their impressions and leads.
        stub.route("GET ads", true, r -> {
            JsonArray list = new JsonArray();
            for (int n = state.ads.size() - 1; n >= 0; n--) {
                AdOrder o = state.ads.get(n);
                if (o.ad.institute == r.user && store.admission.ads.contains(o.ad)) {
                    List<Store.User> leads = leads(store, o.ad);
                    JsonObject a = new JsonObject();
                    a.addProperty("id", o.ad.id);
                    a.addProperty("name", o.name);
                    a.addProperty("ad_type", o.ad.type);
                    a.addProperty("duration", o.duration);
                    a.addProperty("status", o.status);
                    a.addProperty("created_on", o.at.format(DateTimeFormatter.ofPattern("dd MMM yyyy")));
                    a.addProperty("created_time", o.at.format(DateTimeFormatter.ofPattern("HH:mm")));
                    a.add("JOBS".equals(o.ad.type) ? "jobs" : "class_ids", BackendStub.GSON.toJsonTree(o.ad.items));
                    a.addProperty("impressions", o.ad.shownTo.size());
                    a.addProperty("visit_count", o.ad.shownTo.stream().distinct().count());
                    a.addProperty("student_visits", leads.stream().filter(u -> "STUDENT".equals(u.category)).count());
                    a.addProperty("parent_visits", leads.stream().filter(u -> "PARENT".equals(u.category)).count());
                    a.addProperty("actions", leads.size());
                    list.add(a);
                }
            }
            return success("Ads", list);
        });

        stub.route("GET ads/campaign_leads", true, r -> {
            for (AdOrder o : state.ads) {
                if (o.ad.institute == r.user && String.valueOf(o.ad.id).equals(r.param("ad_id"))) {
                    JsonArray list = new JsonArray();
                    for (Store.User u : leads(store, o.ad)) {
                        list.add(HomeRoutes.person(u));
                    }
                    return success("Campaign leads", list);
                }
            }
            return failure("No such ad");
        });
    }

    /** A template of the ad selection: the institute as school_details and school_properties, and one list. */
    private static JsonObject template(Store.User i, String listName, List<String> list) {
        JsonObject t = new JsonObject();
        t.addProperty("user_id", String.valueOf(i.id));
        t.add("school_details", HomeRoutes.school(i));
        JsonObject properties = new JsonObject();
        properties.addProperty("education_board", i.board);
        properties.addProperty("class_from", i.classFrom);
        properties.addProperty("class_till", i.classTill);
        properties.addProperty("education_system", i.educationSystem);
        t.add("school_properties", properties);
        t.add(listName, BackendStub.GSON.toJsonTree(list));
        return t;
    }

    /** The price of an ad for the duration, with GST at the rate of pricing.json. */
    private static JsonObject price(State state, String duration) {
        double amount = state.pricing.getAsJsonObject("ad_price").get(duration).getAsDouble();
        double gst = Math.round(amount * state.pricing.get("gst_percent").getAsDouble()) / 100.0;
        JsonObject o = new JsonObject();
        o.addProperty("type", duration);
        o.addProperty("amount", amount);
        o.addProperty("gst_amount", gst);
        o.addProperty("grand_total", amount + gst);
        return o;
    }

    /** The institute's class or course of an id from its list (schools/courses_by_id), or null. */
    static String offeredById(Store store, Store.User institute, String id) {
        SchoolRoutes.SchoolClass c = store.school.classById(id);
        return c == null || c.institute != institute ? null : c.name;
    }

    private static List<String> strings(JsonElement list) {
        List<String> values = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                values.add(e.getAsString());
            }
        }
        return values;
    }

    /** Who answered the ad: interests and job applications that came through it. */
    static List<Store.User> leads(Store store, AdmissionRoutes.Ad ad) {
        List<Store.User> leads = new ArrayList<>();
        String id = String.valueOf(ad.id);
        for (AdmissionRoutes.Interest i : store.admission.interests) {
            if (id.equals(i.adId) && !leads.contains(i.user)) {
                leads.add(i.user);
            }
        }
        for (AdmissionRoutes.Application a : store.admission.applications) {
            if (id.equals(a.adId) && !leads.contains(a.teacher)) {
                leads.add(a.teacher);
            }
        }
        return leads;
    }

    private static JsonElement read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(PaymentRoutes.class.getResourceAsStream(resource), StandardCharsets.UTF_8));
    }

    /** The banks named in the IFSC data, each once. */
    static List<String> banks(State state) {
        List<String> banks = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : state.ifsc.entrySet()) {
            String bank = e.getValue().getAsJsonObject().get("BANK").getAsString();
            if (!banks.contains(bank)) {
                banks.add(bank);
            }
        }
        return banks;
    }

    static List<BankAccount> accounts(State state, Store.User institute) {
        List<BankAccount> list = new ArrayList<>();
        for (BankAccount a : state.accounts) {
            if (a.institute == institute) {
                list.add(a);
            }
        }
        return list;
    }

    private static JsonArray accountList(List<BankAccount> accounts) {
        JsonArray list = new JsonArray();
        for (BankAccount a : accounts) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("account_in_name_of", a.holder);
            o.addProperty("bank_name", a.bankName);
            o.addProperty("branch_and_area", a.branch);
            list.add(o);
        }
        return list;
    }

    /** The institute's visitors, each once: those interested first, then those who viewed its page. */
    static List<Visit> visitors(Store store, State state, Store.User institute) {
        Map<Store.User, Visit> all = new LinkedHashMap<>();
        for (AdmissionRoutes.Interest i : store.admission.interests) {
            if (i.institute == institute) {
                Visit earlier = all.get(i.user);
                List<String> wanted = new ArrayList<>(earlier == null ? List.of() : earlier.wanted);
                wanted.addAll(i.wanted);
                all.put(i.user, new Visit(i.user, institute, INTERESTED, wanted));
            }
        }
        for (Visit v : state.views) {
            if (v.institute == institute) {
                all.putIfAbsent(v.visitor, v);
            }
        }
        return new ArrayList<>(all.values());
    }

    /** The institute's visitors of the kind not yet paid for. */
    static List<Visit> pending(Store store, State state, Store.User institute, String type) {
        List<Visit> list = new ArrayList<>();
        for (Visit v : visitors(store, state, institute)) {
            if (v.type.equals(type) && state.unlocked.stream().noneMatch(u -> u.institute == institute && u.visitor == v.visitor)) {
                list.add(v);
            }
        }
        return list;
    }

    /**
     * Whose fees the user pays: a student's own; a parent's child (the one named, else the first
     * confirmed); null when that student attends no institute.
     */
    static Store.User student(Store store, Store.User user, String childId) {
        Store.User student = "PARENT".equals(user.category) ? null : user;
        for (Store.Link c : user.children) {
            if ("CONFIRMED".equals(c.status) && student == null && (childId == null || childId.equals(String.valueOf(c.user.id)))) {
                student = c.user;
            }
        }
        return student == null || student.schools.isEmpty() ? null : student;
    }

    /** The payer as user (with the class when a student), and for a parent the child. */
    private static JsonObject payer(Store.User payer, Store.User student) {
        JsonObject data = new JsonObject();
        JsonObject user = HomeRoutes.person(payer);
        user.addProperty("user_category", payer.category);
        if (payer == student) {
            user.addProperty("current_class", HomeRoutes.current(student).studyingIn);
        } else {
            data.add("child_details", HomeRoutes.person(student));
            data.addProperty("child_current_class", HomeRoutes.current(student).studyingIn);
        }
        data.add("user", user);
        return data;
    }

    private static JsonObject plan(FeePlan p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("fees_structure", p.structure);
        o.addProperty("fees", p.fees);
        o.addProperty("class_name", p.className);
        return o;
    }

    /** An order as the payment histories list it. */
    private static JsonObject history(Order o) {
        JsonObject h = payer(o.payer, o.student);
        h.add("paid_user_details", h.remove("user"));
        h.addProperty("order_token", o.token);
        h.addProperty("created_at", o.at.toString());
        h.addProperty("fees_structure", o.plan.structure);
        h.addProperty("fees_amount", o.plan.fees + o.serviceFee);
        h.addProperty("payment_success", o.paid());
        h.add("school_details", HomeRoutes.school(o.plan.institute));
        if (o.account != null) {
            h.addProperty("bank_name", o.account.bankName);
            JsonObject bank = new JsonObject();
            bank.addProperty("branch_and_area", o.account.branch);
            bank.addProperty("account_in_name_of", o.account.holder);
            h.add("bank_details", bank);
        }
        return h;
    }
}
