package com.garmeto.backend.model;

/**
 * One classroom update a teacher posted to a class, with its optional attachment.
 */
public class ClassroomDataBean {

    private String user_id;
    private String to_class_details;
    private String topic;
    private String message;
    /**
     * The poster's role, for example "SELF".
     */
    private String post;
    private String created_at;
    /**
     * Mime type of the attachment ("application/pdf" or an image type); null when nothing is
     * attached.
     */
    private String content_type;
    private String file_size_in_bytes;
    private AttachmentBean attachment;
    private UserDetailsBean user_details;

    public String getUser_id() {
        return user_id;
    }

    public String getTo_class_details() {
        return to_class_details;
    }

    public String getTopic() {
        return topic;
    }

    public String getMessage() {
        return message;
    }

    public String getPost() {
        return post;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getFile_size_in_bytes() {
        return file_size_in_bytes;
    }

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public UserDetailsBean getUser_details() {
        return user_details;
    }

    public static class AttachmentBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * The teacher who posted the update.
     */
    public static class UserDetailsBean {

        private String first_name;
        private String studying_in;
        private String specialization;
        private TeacherProfileImageBean teacher_profile_image;

        public String getFirst_name() {
            return first_name;
        }

        public String getStudying_in() {
            return studying_in;
        }

        public String getSpecialization() {
            return specialization;
        }

        public TeacherProfileImageBean getTeacher_profile_image() {
            return teacher_profile_image;
        }
    }
}
