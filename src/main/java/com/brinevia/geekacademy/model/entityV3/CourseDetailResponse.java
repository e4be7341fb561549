/*
 * Models a single course's detail payload. CourseDetailResponse keeps one CourseDetail2 in its own
 * field through overrides of BaseResponse2's getData and setData. CourseDetail2 nests every other
 * type: course info, the user's relation to the course, the schedule, the teachers, room info and
 * a chapter tree. The tree runs from Chapter to ChapterPart to Section to Lesson to LessonVideo,
 * and each level holds a list of the next. UserRelation and CourseTeacher are inner, non-static
 * classes tied to an enclosing CourseDetail2, while the rest are static. The accessors only store
 * and return values and make no checks.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;
import java.util.List;

public class CourseDetailResponse  extends BaseResponse2<CourseDetailResponse.CourseDetail2> {
    /**
     * Stays null until setData runs; getData returns this field directly.
     */
    private CourseDetail2 data;

    @Override
    public void setData(CourseDetail2 data) {
        this.data = data;
    }

    @Override
    public CourseDetail2 getData() {
        return data;
    }

    /**
     * Container for all parts of the course detail. Every object and list field starts null and
     * every int starts at 0. The other types are members of this class, so outside code names them
     * with the full path, for example CourseDetailResponse.CourseDetail2.Chapter.
     */
    public static class CourseDetail2{
        private CourseInfo course_info;
        private UserRelation user_relation;
        private List<ScheduleItem> course_schedules;
        private List<CourseTeacher> course_teachers;

        private RoomInfo room_info;

        /**
         * Root list of the chapter tree; each Chapter leads down to its parts, sections, lessons
         * and videos.
         */
        private List<Chapter> course_gruop;

        /**
         * A primitive int, so it reads 0 when never set and can only hold values within int range.
         */
        private int qq;

        public int getQq() {
            return qq;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        /**
         * Stores the given object reference without copying it, so later changes to that
         * CourseInfo show through getCourse_info.
         */
        public void setCourse_info(CourseInfo course_info) {
            this.course_info = course_info;
        }

        public void setUser_relation(UserRelation user_relation) {
            this.user_relation = user_relation;
        }

        public void setCourse_schedules(List<ScheduleItem> course_schedules) {
            this.course_schedules = course_schedules;
        }

        public void setCourse_teachers(List<CourseTeacher> course_teachers) {
            this.course_teachers = course_teachers;
        }

        public CourseInfo getCourse_info() {
            return this.course_info;
        }

        public UserRelation getUser_relation() {
            return this.user_relation;
        }

        public List<ScheduleItem> getCourse_schedules() {
            return this.course_schedules;
        }

        public List<CourseTeacher> getCourse_teachers() {
            return this.course_teachers;
        }

        public void setRoom_info(RoomInfo room_info) {
            this.room_info = room_info;
        }

        public RoomInfo getRoom_info() {
            return this.room_info;
        }

        public void setCourse_gruop(List<Chapter> course_gruop) {
            this.course_gruop = course_gruop;
        }

        public List<Chapter> getCourse_gruop() {
            return this.course_gruop;
        }

        /**
         * Inner, non-static class. Creating one needs an enclosing instance, as in detail.new
         * UserRelation(), and each instance keeps a reference to that CourseDetail2. Its three
         * status values are plain ints that default to 0.
         */
        public class UserRelation {

            private int enroll_status;
            private int pay_status;
            private int pay_type;

            public void setEnroll_status(int enroll_status) {
                this.enroll_status = enroll_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public int getEnroll_status() {
                return this.enroll_status;
            }

            public int getPay_status() {
                return this.pay_status;
            }

            public int getPay_type() {
                return this.pay_type;
            }

        }

    /**
     * A static nested class, so it is built without any CourseDetail2 instance. parts is public
     * and also has accessors, so code can change it directly or through setParts; both reach the
     * same field.
     */
    static public class Chapter {
        private int id ;
        private String title;
        /**
         * duration and lessons_count are stored per chapter as supplied; nothing here sums them
         * from the parts below.
         */
        private  int duration;
        private int lessons_count ;
        public List<ChapterPart> parts;

        public int getLessons_count() {
            return lessons_count;
        }

        public void setLessons_count(int lessons_count) {
            this.lessons_count = lessons_count;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public void setParts(List<ChapterPart> parts) {
            this.parts = parts;
        }

        public List<ChapterPart> getParts() {
            return parts;
        }

        /**
         * The level between Chapter and Section. homeworks is public, like Chapter.parts, while
         * the other fields are private behind accessors.
         */
        public static class ChapterPart {
            private int id;
            private String name;
            private int duration;
            private List<Section> sections;
            public List<String> homeworks;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setSections(List<Section> sections) {
                this.sections = sections;
            }

            public int getId() {
                return this.id;
            }

            public String getName() {
                return this.name;
            }

            public int getDuration() {
                return this.duration;
            }

            public List<Section> getSections() {
                return this.sections;
            }

            public List<String> getHomeworks() {
                return this.homeworks;
            }

            public void setHomeworks(List<String> homeworks) {
                this.homeworks = homeworks;
            }

            /**
             * Holds the lessons of one section. duration is stored as given and is not computed
             * from the lessons.
             */
            public static class Section {
                private int id;
                private String title;
                private int duration;
                private List<Lesson> lessons;

                public void setId(int id) {
                    this.id = id;
                }

                public void setTitle(String title) {

                    this.title = title;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setLessons(List<Lesson> lessons) {
                    this.lessons = lessons;
                }

                public int getId() {
                    return this.id;
                }

                public String getTitle() {
                    return this.title;
                }

                public int getDuration() {
                    return this.duration;
                }

                public List<Lesson> getLessons() {
                    return this.lessons;
                }

                /**
                 * A leaf lesson with its videos. can_try is a String here but an int in
                 * CourseInfo, so checks on the two must be written differently.
                 */
                public static class Lesson {
                    private int id;
                    private String title;
                    private String can_try;
                    private List<LessonVideo> videos;


                    public List<LessonVideo> getVideos() {
                        return videos;
                    }

                    public void setVideos(List<LessonVideo> videos) {
                        this.videos = videos;
                    }


                    public String getCan_try() {
                        return can_try;
                    }

                    public void setCan_try(String can_try) {
                        this.can_try = can_try;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setTitle(String title) {

                        this.title = title;
                    }

                    public int getId() {
                        return this.id;
                    }

                    public String getTitle() {
                        return this.title;
                    }

                    /**
                     * Holds two strings, title and vid, with plain accessors; both read null until
                     * set.
                     */
                    public static class LessonVideo {

                        private String title;
                        private String vid;

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public String getVid() {
                            return vid;
                        }

                        public void setVid(String vid) {
                            this.vid = vid;
                        }
                    }
                }
            }
        }
    }

    /**
     * Inner, non-static class with only public String fields and no accessors, so values are read
     * and written directly. Like UserRelation, each instance needs an enclosing CourseDetail2.
     */
    public class CourseTeacher {
        public String uid;
        public String truename;
        public String title;
        public String avatar;

        public String introduction;
    }


        /**
         * Static holder for the course's own attributes. Prices such as price, try_price,
         * renew_price, original_price and vip_price are Strings, while counts such as buy_num and
         * left_num are ints, so any arithmetic on prices needs parsing first.
         */
        public static class CourseInfo {
            /**
             * type and live are public and have no accessors, unlike the other fields, so code
             * reads them directly as info.type and info.live.
             */
            public int type;
            public int live;
            private int id;
            private String title;
            private String image;
            private String description;
            private String introduction;
            private String price;
            private String original_price;
            private String vip_price;
            private int study_num_display;


            private int can_try;
            private String try_price;
            private int try_lesson_num ;
            private String renew_price ;
            private String video;

            private int buy_num ;

            private int sale_status ;

            /**
             * This accessor pair comes before the customer_service_url declaration. Java lets a
             * field be declared anywhere in the class body, so the order has no effect.
             */
            public String getCustomer_service_url() {
                return customer_service_url;
            }

            public void setCustomer_service_url(String customer_service_url) {
                this.customer_service_url = customer_service_url;
            }

            private String customer_service_url;

            public int getSale_status() {
                return sale_status;
            }

            public void setSale_status(int sale_status) {
                this.sale_status = sale_status;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            /**
             * Stores the list reference as given, so getDesc_imgs returns that same list.
             */
            private List<String> desc_imgs;


            /**
             * Like customer_service_url, left_num is declared just below its accessors.
             */
            public int getLeft_num() {
                return left_num;
            }

            public void setLeft_num(int left_num) {
                this.left_num = left_num;
            }

            private int left_num;
            public List<String> getDesc_imgs() {
                return desc_imgs;
            }

            public void setDesc_imgs(List<String> desc_imgs) {
                this.desc_imgs = desc_imgs;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {

                this.title = title;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setCan_try(int can_try) {
                this.can_try = can_try;
            }

            public void setTry_price(String try_price) {
                this.try_price = try_price;
            }

            public void setTry_lesson_num(int try_lesson_num) {
                this.try_lesson_num = try_lesson_num;
            }

            public void setRenew_price(String renew_price) {
                this.renew_price = renew_price;
            }

            public void setBuy_num(int buy_num) {
                this.buy_num = buy_num;
            }

            public int getId() {
                return this.id;
            }

            public String getTitle() {
                return this.title;
            }

            public String getImage() {
                return this.image;
            }

            public String getDescription() {
                return this.description;
            }

            public String getIntroduction() {
                return this.introduction;
            }

            public String getPrice() {
                return this.price;
            }

            public int getCan_try() {
                return this.can_try;
            }

            public String getTry_price() {
                return this.try_price;
            }

            public int getTry_lesson_num() {
                return this.try_lesson_num;
            }

            public String getRenew_price() {
                return this.renew_price;
            }

            public int getBuy_num() {
                return this.buy_num;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            public void setStudy_num_display(int study_num_display) {
                this.study_num_display = study_num_display;
            }

            public String getOriginal_price() {
                return this.original_price;
            }

            public String getVip_price() {
                return this.vip_price;
            }

            public int getStudy_num_display() {
                return this.study_num_display;
            }

        }


    /**
     * Holds three string values for a room, each null until set. ScheduleItem.LiveRoom uses the
     * same number, roomId and liveToken names plus replay fields, but the two are separate types
     * and are not interchangeable.
     */
    public static class RoomInfo {
        private String number;
        private String liveToken;
        private String roomId;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setLiveToken(String liveToken) {
            this.liveToken = liveToken;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getNumber() {
            return this.number;
        }

        public String getLiveToken() {
            return this.liveToken;
        }

        public String getRoomId() {
            return this.roomId;
        }

    }

    /**
     * One schedule entry with its course list and an optional live room. courses is a public field
     * with no accessors, while the other fields are private.
     */
    public static class ScheduleItem {
        private int id;
        private String title;
        private String start_at;
        public List<CourseBrief> courses;

        /**
         * The accessor pair for the boolean is isHighligh and setHighligh. The field is declared
         * below them and defaults to false.
         */
        public boolean isHighligh() {
            return this.isHighligh;
        }

        public void setHighligh(boolean highligh) {
            this.isHighligh = highligh;
        }

        private boolean isHighligh;

        private int expected_time;

        /**
         * live is an int and room is a LiveRoom; each is set on its own, and nothing here ties a
         * live value to the presence of a room.
         */
        private int live;
        private LiveRoom room;

        public void setId(int id) {

            this.id = id;
        }

        public void setTitle(String title) {


            this.title = title;
        }

        public void setStart_at(String start_at) {

            this.start_at = start_at;
        }

        public void setExpected_time(int expected_time) {

            this.expected_time = expected_time;
        }

        public int getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getStart_at() {
            return this.start_at;
        }

        public int getExpected_time() {
            return this.expected_time;
        }


        public void setLive(int live) {

            this.live = live;
        }

        public void setRoom(LiveRoom room) {


            this.room = room;
        }

        public int getLive() {
            return this.live;
        }

        public LiveRoom getRoom() {
            return this.room;
        }

        /**
         * A public-field record of a course listed in a schedule entry, with no accessors. Its
         * ints default to 0 and title defaults to null.
         */
        static public class CourseBrief {
            public int id;
            public String title;
            public int video_length;
            public int lesson_count;
            public int is_required;
        }

        /**
         * liveToken and replayToken are public with no accessors, while number, roomId, replayId
         * and relayUrl are private with accessors, so the two groups are reached in different
         * ways.
         */
        public static class LiveRoom {

            private String number;
            private String roomId;
            public String liveToken;
            private String replayId;
            public String replayToken;
            private String relayUrl;

            public void setNumber(String number) {
                this.number = number;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setReplayId(String replayId) {
                this.replayId = replayId;
            }


            public void setRelayUrl(String relayUrl) {
                this.relayUrl = relayUrl;
            }

            public String getNumber() {
                return this.number;
            }

            public String getRoomId() {
                return this.roomId;
            }

            public String getReplayId() {
                return this.replayId;
            }


            public String getRelayUrl() {
                return this.relayUrl;
            }

        }
    }

        }
}
