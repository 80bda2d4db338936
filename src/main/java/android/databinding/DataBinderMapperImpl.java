package android.databinding;

/** Generated-code gap: the app-level mapper; the app module's mapper brings its dependencies. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenranix.teacher.phone.DataBinderMapperImpl());
    }
}
