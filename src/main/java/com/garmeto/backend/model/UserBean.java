/*
 * Holds one user's profile as a flat set of mutable fields, with getters and setters that each
 * read or assign a single field; the one exception is getUrl, which reaches into the nested
 * profile image. The class has only the default constructor, so a new bean starts with every
 * reference field null and every boolean false until a setter changes it. Two setters return the
 * bean itself so calls can be chained, and the rest return void. Nothing here validates, copies or
 * converts a value, so a getter returns exactly what was last stored.
 */
package com.garmeto.backend.model;

/**
 * Suppresses the IDE inspection that would suggest narrowing the public access of the class and
 * its members; it has no effect on runtime behaviour.
 */
@SuppressWarnings("WeakerAccess")
public class UserBean {

    public String getIdentity_type() {
        return identity_type;
    }

    /**
     * Unlike most setters here, this returns this so calls can be chained: new
     * UserBean().setIdentity_type(t).setSelf_login_as_parent(p) sets both fields and yields the
     * same bean.
     */
    public UserBean setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
        return this;
    }

    public String getSelf_login_as_parent() {
        return self_login_as_parent;
    }

    /**
     * Also returns this, so a chain can go on from here; a chain cannot go on past a void setter
     * such as setCurrent_class.
     */
    public UserBean setSelf_login_as_parent(String self_login_as_parent) {
        this.self_login_as_parent = self_login_as_parent;
        return this;
    }

    /**
     * Kept apart from profile_image, and getUrl reads only profile_image, so a URL held in this
     * image is never returned by getUrl.
     */
    public TeacherProfileImageBean getTeacher_profile_image() {
        return teacher_profile_image;
    }

    public void setTeacher_profile_image(TeacherProfileImageBean teacher_profile_image) {
        this.teacher_profile_image = teacher_profile_image;
    }

    /**
     * The identifier is kept as a String, so equality must use equals rather than ==, and ordering
     * is textual, with "10" sorting before "9".
     */
    private String id;
    private String username;
    private String email;
    private String mobile;
    private String first_name;
    private String last_name;
    private String gender;
    private String studying_in;
    private String school_name;
    private String current_school;
    private String self_login_as_parent;
    private String education_board;
    /**
     * user_type and user_category below are independent strings, so setting one leaves the other
     * unchanged.
     */
    private String user_type;

    private String system_preference;
    /**
     * class_from and class_till are both plain text, and nothing checks that class_from comes
     * before class_till, so callers that compare them must parse them first.
     */
    private String class_from;
    private String class_till;
    private String affiliated_to;
    private String streams_provided;
    private String about_school;
    private String location;
    private String company_location;
    private String blood_group;
    private String alergic;
    private String current_class;

    /**
     * Returns the nested image as stored, which may be null; getUrl is the accessor that guards
     * against a missing image.
     */
    public ProfileImageBean getProfile_image() {
        return profile_image;
    }

    private ProfileImageBean profile_image;
    private TeacherProfileImageBean teacher_profile_image;
    /**
     * Fields typed Object, like this one, accept any value, so a reader must test with instanceof
     * before casting; a wrong cast throws ClassCastException where the value is read, not where it
     * was stored.
     */
    private Object coached_sports;

    private String teaching_experience;

    /**
     * A primitive boolean, so "never set" and false cannot be told apart; following the field
     * name, its getter is isIs_teacher.
     */
    private boolean is_teacher;
    private String institute_operation;
    private Object tution_students;
    private Object tution_courses;
    private Object tution_facility_for_school_or_home;
    private Object couselling_kind;
    /**
     * Phone verification defaults to false, while email_verified below is an Object that may be
     * null, a Boolean or any other value, so the two flags cannot be read the same way.
     */
    private boolean phone_verified;
    private Object email_verified;
    private Object looking_for;
    private Object user_sub_category;

    /**
     * user_category is a String, while user_sub_category above is an Object, so the two need
     * different handling when read.
     */
    private String user_category;
    private Object current_company;
    private String identity_type;
    /**
     * Spares callers a null check on the image: with no profile image it returns "", and otherwise
     * it returns whatever ProfileImageBean.getUrl returns, without checking that value further.
     */
    public String getUrl() {
        if (profile_image == null)
            return "";
        else
            return profile_image.getUrl();
    }

    private Object current_position;

    /**
     * The token sits in the same object as the profile data, so copying or passing the bean passes
     * the token along with it.
     */
    private String access_token;

    private boolean accept_online_fees;

    /**
     * Only a getter, isVerified, exists for this flag, and no method of this class changes it from
     * its default of false.
     */
    private boolean verified;

    private String child_name;

    public String getCurrent_class() {
        return current_class;
    }

    /**
     * Stores the value as given, null or empty included; like every setter here, it neither trims
     * nor validates its argument.
     */
    public void setCurrent_class(String current_class) {
        this.current_class = current_class;
    }

    public String getAdd_ons() {
        return add_ons;
    }

    public void setAdd_ons(String add_ons) {
        this.add_ons = add_ons;
    }

    private Object marked_location;

    /**
     * approved_by is a free-form String, and nothing in the class links it to principal_id,
     * founder_id or owner_id.
     */
    private String approved_by;



    private String add_ons;
    private String principal_id;
    private String founder_id;
    /**
     * A third verification flag, separate from verified and phone_verified; each has its own
     * accessor, and none is derived from another.
     */
    private boolean account_verified;
    /**
     * partner_id and partner_add_status are separate strings, so a status can be set with no
     * partner id, or the other way round.
     */
    private String partner_id;
    private String partner_add_status;
    private String courses;
    private Object institute_location;
    private Object institute_name;
    private Object coaching_section;

    /**
     * Unlike mobile, owner_mobile and principal_mobile, which are Strings, these phone-number
     * fields are Objects, so getChild_mobile and its siblings may hand back a value that is not a
     * String.
     */
    private Object child_mobile;
    private Object wife_mobile;
    private Object visa_assistance;
    private Object husband_mobile;
    private Object online_support;

    /**
     * Returns the owner's mobile as stored; it is independent of owner_id and owner_verified.
     */
    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    private String owner_mobile;
    private Object appoint_as_counselor;
    /**
     * Although the name reads like a flag, this is an Object, so getIs_owner may return null or a
     * non-Boolean; check its type before treating it as true or false.
     */
    private Object is_owner;
    private String owner_id;
    private String principal_mobile;
    /**
     * The principal, founder and owner verification markers are Objects, not booleans like
     * account_verified, so each defaults to null rather than false.
     */
    private Object principal_verified;
    private Object founder_verified;
    private Object owner_verified;
    /**
     * Timestamps are kept as raw text and nothing here parses them, so comparing created_at and
     * updated_at compares strings unless the caller parses them first.
     */
    private String created_at;
    private String updated_at;
    /**
     * Defaults to false on a new bean and becomes true only when setSign_up_completed(true) is
     * called.
     */
    private boolean sign_up_completed;
    private String education_system;

    public String getStudying_in() {
        return studying_in;
    }

    public void setStudying_in(String studying_in) {
        this.studying_in = studying_in;
    }

    public String getCurrent_school() {
        return current_school;
    }

    public void setCurrent_school(String current_school) {
        this.current_school = current_school;
    }

    public String getSystem_preference() {
        return system_preference;
    }

    public void setSystem_preference(String system_preference) {
        this.system_preference = system_preference;
    }

    public String getEducation_board() {
        return education_board;
    }

    public void setEducation_board(String education_board) {
        this.education_board = education_board;
    }

    public boolean isPhone_verified() {
        return phone_verified;
    }

    public void setPhone_verified(boolean phone_verified) {
        this.phone_verified = phone_verified;
    }

    /**
     * Returns an Object rather than a boolean, so a caller cannot use the result directly in a
     * condition without checking and casting it.
     */
    public Object getEmail_verified() {
        return email_verified;
    }

    public void setEmail_verified(Object email_verified) {
        this.email_verified = email_verified;
    }

    public boolean isVerified() {
        return verified;
    }

    public Object getLooking_for() {
        return looking_for;
    }

    public void setLooking_for(Object looking_for) {
        this.looking_for = looking_for;
    }

    public String getUser_category() {
        return user_category;
    }

    public void setUser_category(String user_category) {
        this.user_category = user_category;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public boolean isSign_up_completed() {
        return sign_up_completed;
    }

    public void setSign_up_completed(boolean sign_up_completed) {
        this.sign_up_completed = sign_up_completed;
    }

    public String getEducation_system() {
        return education_system;
    }

    public void setEducation_system(String education_system) {
        this.education_system = education_system;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getPrincipal_mobile() {
        return principal_mobile;
    }

    public void setPrincipal_mobile(String principal_mobile) {
        this.principal_mobile = principal_mobile;
    }

    /**
     * Because the result is an Object, a caller expecting a number string must check instanceof
     * String before casting.
     */
    public Object getChild_mobile() {
        return child_mobile;
    }

    public void setChild_mobile(Object child_mobile) {
        this.child_mobile = child_mobile;
    }

    public Object getWife_mobile() {
        return wife_mobile;
    }

    public void setWife_mobile(Object wife_mobile) {
        this.wife_mobile = wife_mobile;
    }

    public Object getCurrent_company() {
        return current_company;
    }

    public void setCurrent_company(Object current_company) {
        this.current_company = current_company;
    }

    public Object getCurrent_position() {
        return current_position;
    }

    public void setCurrent_position(Object current_position) {
        this.current_position = current_position;
    }

    public String getBlood_group() {
        return blood_group;
    }

    public void setBlood_group(String blood_group) {
        this.blood_group = blood_group;
    }

    public String getAlergic() {
        return alergic;
    }

    public void setAlergic(String alergic) {
        this.alergic = alergic;
    }

    public Object getUser_sub_category() {
        return user_sub_category;
    }

    public void setUser_sub_category(Object user_sub_category) {
        this.user_sub_category = user_sub_category;
    }

    public Object getHusband_mobile() {
        return husband_mobile;
    }

    public void setHusband_mobile(Object husband_mobile) {
        this.husband_mobile = husband_mobile;
    }

    public Object getCoached_sports() {
        return coached_sports;
    }

    public void setCoached_sports(Object coached_sports) {
        this.coached_sports = coached_sports;
    }

    public Object getInstitute_name() {
        return institute_name;
    }

    public void setInstitute_name(Object institute_name) {
        this.institute_name = institute_name;
    }

    public Object getInstitute_location() {
        return institute_location;
    }

    public void setInstitute_location(Object institute_location) {
        this.institute_location = institute_location;
    }

    public Object getCoaching_section() {
        return coaching_section;
    }

    public void setCoaching_section(Object coaching_section) {
        this.coaching_section = coaching_section;
    }

    public Object getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(Object is_owner) {
        this.is_owner = is_owner;
    }

    public Object getCouselling_kind() {
        return couselling_kind;
    }

    public void setCouselling_kind(Object couselling_kind) {
        this.couselling_kind = couselling_kind;
    }

    public Object getVisa_assistance() {
        return visa_assistance;
    }

    public void setVisa_assistance(Object visa_assistance) {
        this.visa_assistance = visa_assistance;
    }

    public Object getOnline_support() {
        return online_support;
    }

    public void setOnline_support(Object online_support) {
        this.online_support = online_support;
    }

    public Object getTution_students() {
        return tution_students;
    }

    public void setTution_students(Object tution_students) {
        this.tution_students = tution_students;
    }

    public Object getTution_courses() {
        return tution_courses;
    }

    public void setTution_courses(Object tution_courses) {
        this.tution_courses = tution_courses;
    }

    public Object getTution_facility_for_school_or_home() {
        return tution_facility_for_school_or_home;
    }

    public void setTution_facility_for_school_or_home(Object tution_facility_for_school_or_home) {
        this.tution_facility_for_school_or_home = tution_facility_for_school_or_home;
    }

    public String getInstitute_operation() {
        return institute_operation;
    }

    public void setInstitute_operation(String institute_operation) {
        this.institute_operation = institute_operation;
    }

    public String getCourses() {
        return courses;
    }

    public void setCourses(String courses) {
        this.courses = courses;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }

    public Object getAppoint_as_counselor() {
        return appoint_as_counselor;
    }

    public void setAppoint_as_counselor(Object appoint_as_counselor) {
        this.appoint_as_counselor = appoint_as_counselor;
    }

    public String getPrincipal_id() {
        return principal_id;
    }

    public void setPrincipal_id(String principal_id) {
        this.principal_id = principal_id;
    }

    public String getFounder_id() {
        return founder_id;
    }

    public void setFounder_id(String founder_id) {
        this.founder_id = founder_id;
    }

    public boolean isAccount_verified() {
        return account_verified;
    }

    public void setAccount_verified(boolean account_verified) {
        this.account_verified = account_verified;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getPartner_add_status() {
        return partner_add_status;
    }

    public void setPartner_add_status(String partner_add_status) {
        this.partner_add_status = partner_add_status;
    }

    public Object getMarked_location() {
        return marked_location;
    }

    public void setMarked_location(Object marked_location) {
        this.marked_location = marked_location;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public Object getOwner_verified() {
        return owner_verified;
    }

    public void setOwner_verified(Object owner_verified) {
        this.owner_verified = owner_verified;
    }

    public Object getFounder_verified() {
        return founder_verified;
    }

    public void setFounder_verified(Object founder_verified) {
        this.founder_verified = founder_verified;
    }

    public Object getPrincipal_verified() {
        return principal_verified;
    }

    public void setPrincipal_verified(Object principal_verified) {
        this.principal_verified = principal_verified;
    }

    public String getCompany_location() {
        return company_location;
    }

    public void setCompany_location(String company_location) {
        this.company_location = company_location;
    }

    /**
     * The field these accessors use is declared after them; in Java, declaration order does not
     * affect which field a method reads.
     */
    public Object getParent_basic_qualification() {
        return parent_basic_qualification;
    }

    public void setParent_basic_qualification(Object parent_basic_qualification) {
        this.parent_basic_qualification = parent_basic_qualification;
    }

    private Object parent_basic_qualification;

    public String getTeaching_experience() {
        return teaching_experience;
    }

    public void setTeaching_experience(String teaching_experience) {
        this.teaching_experience = teaching_experience;
    }

    /**
     * Named isIs_teacher because the accessor prefix "is" is added in front of the field name
     * is_teacher.
     */
    public boolean isIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(boolean is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getAbout_school() {
        return about_school;
    }

    public void setAbout_school(String about_school) {
        this.about_school = about_school;
    }

    public String getClass_from() {
        return class_from;
    }

    public void setClass_from(String class_from) {
        this.class_from = class_from;
    }

    public String getClass_till() {
        return class_till;
    }

    public void setClass_till(String class_till) {
        this.class_till = class_till;
    }

    public String getAffiliated_to() {
        return affiliated_to;
    }

    public void setAffiliated_to(String affiliated_to) {
        this.affiliated_to = affiliated_to;
    }


    public String getStreams_provided() {
        return streams_provided;
    }

    public void setStreams_provided(String streams_provided) {
        this.streams_provided = streams_provided;
    }

    /**
     * A primitive flag that defaults to false, so a bean on which this setter was never called
     * reports that online fees are not accepted.
     */
    public boolean isAccept_online_fees() {
        return accept_online_fees;
    }

    public void setAccept_online_fees(boolean accept_online_fees) {
        this.accept_online_fees = accept_online_fees;
    }

    public String getSchool_type() {
        return school_type;
    }

    public void setSchool_type(String school_type) {
        this.school_type = school_type;
    }

    /**
     * Like parent_basic_qualification, declared after its accessors; the placement changes nothing
     * at runtime.
     */
    private String school_type;

    /**
     * Returns the String id as stored, or null if setId was never called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * No setter for first_name or last_name exists in this class, so on a bean filled only through
     * these methods both getters return null.
     */
    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }


    /**
     * child_name is a String, while child_mobile is an Object, so the two child fields are read
     * differently.
     */
    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }
}
